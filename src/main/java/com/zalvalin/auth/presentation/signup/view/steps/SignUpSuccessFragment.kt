package com.zalvalin.auth.presentation.signup.view.steps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zalvalin.auth.presentation.signup.view.BaseSignUpFragment
import com.zalvalin.ui.databinding.SignUpSuccessFragmentBinding
import delegates.AutoClearedValue
import delegates.autoCleared
import views.applySystemWindowInsets
import views.isNightMode
import views.setLightStatusBar

/**
 * Shows the final success screen, with an animation and a done button. Both the button and system
 * back call signUpView.onDoneClicked, so back does not return to the steps. The back callback is
 * registered with this fragment as lifecycle owner on attach and removed on detach. The binding
 * lives from onCreateView to onDestroyView.
 */
class SignUpSuccessFragment : BaseSignUpFragment() {

    companion object {
        /**
         * simpleName is nullable for classes without a name, so the tag is typed String?.
         */
        val tag: String? = SignUpSuccessFragment::class.simpleName

        fun newInstance(): SignUpSuccessFragment {
            return SignUpSuccessFragment()
        }
    }

    override val screenName: String
        get() = "LaunchpadSignUp_Success"

    /**
     * Back is redirected to the same handler as the done button instead of popping this screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            signUpView.onDoneClicked()
        }
    }

    private val bindingDelegate: AutoClearedValue<SignUpSuccessFragmentBinding> = autoCleared()
    private var binding by bindingDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Dark status bar icons are requested only outside night mode.
        val lightStatusBar = !isNightMode(this)
        setLightStatusBar(this, lightStatusBar)

        binding = SignUpSuccessFragmentBinding.inflate(inflater, container, false)
        binding.content.applySystemWindowInsets()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingDelegate.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation is loaded by asset file name each time the view is created.
        binding.successAnimation.setAnimation("sign_up_success_animation.json")

        binding.doneButton.setOnClickListener {
            signUpView.onDoneClicked()
        }
    }
}
