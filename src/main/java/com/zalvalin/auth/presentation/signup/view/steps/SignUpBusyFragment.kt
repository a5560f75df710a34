/*
 * Shows a busy animation while sign-up work runs, and shows a retry dialog when signUpView calls
 * showRetryDialog. While the fragment is attached, back presses only show a message. A retry click
 * or a dismissal in the dialog is sent back to signUpView. The dialog is looked up by its tag and
 * dismissed whenever this fragment pauses.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zalvalin.auth.presentation.signup.view.BaseSignUpFragment
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import databinding.SignUpBusyFragmentBinding
import delegates.ViewBindingDelegates
import extensions.FragmentExtensions
import extensions.ViewExtensions
import res.Strings

class SignUpBusyFragment : BaseSignUpFragment(), contract.SignUpBusyView,
    AlertDialogFragment.ClickListener, AlertDialogFragment.DismissListener {

    private val backPressCallback = BackPressCallback()
    private val bindingDelegate = ViewBindingDelegates.viewBinding<SignUpBusyFragmentBinding>()
    private var binding: SignUpBusyFragmentBinding by bindingDelegate

    override val screenName = "LaunchpadSignUp_Busy"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        FragmentExtensions.configureWindow(this, false)
        binding = SignUpBusyFragmentBinding.inflate(inflater, container, false)
        ViewExtensions.applyWindowInsets(binding.content)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner; onDetach removes it again.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, backPressCallback
        )
    }

    override fun onResume() {
        super.onResume()
        signUpView.onBusyResumed()
        // The animation asset is set again on every resume, after signUpView.onBusyResumed().
        binding.animationView.setAnimation("sign_up_busy_animation.json")
    }

    override fun onPause() {
        super.onPause()
        (parentFragmentManager.findFragmentByTag("signup_retry_dialog") as? AlertDialogFragment)?.dismiss()
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        // Restarts the animation that showRetryDialog paused, then asks signUpView to retry.
        // fragmentTag and which are not inspected, so any button click counts as a retry.
        binding.animationView.playAnimation()
        signUpView.onRetryClicked()
    }

    override fun onDismissed(fragmentTag: String, extraBundle: Bundle?) {
        signUpView.onRetryDialogDismissed()
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingDelegate.reset()
    }

    override fun showRetryDialog() {
        // The animation is paused while the dialog is up. The same request code is given to the
        // dialog and to setTargetFragment, and the tag is the one onPause searches for.
        binding.animationView.pauseAnimation()
        AlertDialogFragment.newInstanceWithExtras(
            getString(Strings.sign_up_busy_retry_title),
            getString(Strings.sign_up_busy_retry_message),
            getString(Strings.sign_up_busy_retry_action),
            null,
            null,
            789
        ).apply {
            setTargetFragment(this@SignUpBusyFragment, 789)
            show(this@SignUpBusyFragment.parentFragmentManager, "signup_retry_dialog")
        }
    }

    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback is created enabled and never disabled, so back never leaves this screen
            // while the fragment is attached; it only shows the message.
            showMessage(Strings.sign_up_busy_back_message, false)
        }
    }

    companion object {
        private val TAG = SignUpBusyFragment::class.simpleName

        fun getTag() = TAG

        fun newInstance(): SignUpBusyFragment {
            return SignUpBusyFragment()
        }
    }
}
