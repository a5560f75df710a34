/*
 * Hosts the sign-up steps in a child fragment container, with a toolbar carrying back navigation,
 * a done action and a progress bar. showScreen builds each step from its SignUpStepScreen entry,
 * puts it in the container and pushes it on the child back stack under the entry's name as tag.
 * The finders later use that tag to reach a live step and toggle its continue button. System back
 * and toolbar navigation both go to signUpView.onBackClicked, which can call back into
 * onBackPressed to pop one step or leave the host.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import resources.Anims
import resources.Ids
import resources.Menus
import contracts.SignUpStepScreenHostView
import screens.SignUpStepScreen
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.zalvalin.auth.presentation.signup.view.BaseSignUpFragment
import com.zalvalin.ui.databinding.SignUpStepScreenHostFragmentBinding
import delegates.AutoClearedValue
import delegates.autoCleared
import kotlin.reflect.full.createInstance
import views.applySystemWindowInsets
import views.isNightMode
import views.setLightStatusBar

class SignUpStepScreenHostFragment : BaseSignUpFragment(), SignUpStepScreenHostView {

    override val screenName: String
        get() = "LaunchpadSignUp_Welcome_StepHost"

    /**
     * Enabled from creation and bound to this fragment's lifecycle in onAttach, so it intercepts
     * back only while the host is started; onDetach unregisters it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            signUpView.onBackClicked()
        }
    }

    private val bindingDelegate: AutoClearedValue<SignUpStepScreenHostFragmentBinding> = autoCleared()
    private var binding by bindingDelegate

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            signUpView.onBackClicked()
        }

        toolbar.inflateMenu(Menus.sign_up_steps_menu)
        // Only the done action is consumed; returning false for any other item leaves it
        // unhandled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                Ids.action_done -> {
                    signUpView.onMenuItemClicked()
                    true
                }
                else -> false
            }
        }
    }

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

        binding = SignUpStepScreenHostFragmentBinding.inflate(inflater, container, false)
        binding.content.applySystemWindowInsets()

        // The first step is pushed only when the child back stack is empty, so a recreated view,
        // whose back stack is kept, does not get a second copy of the name step on top.
        if (childFragmentManager.backStackEntryCount == 0) {
            showScreen(SignUpStepScreen.NAME_AND_COMPANY)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingDelegate.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar)
    }

    // region SignUpStepScreenHostView

    override fun setProgress(progress: Float) {
        binding.appBar.progressIndicator.run {
            // progress is a fraction of the bar; with max 100, 0.333 gives 33.3, truncated to 33,
            // and 1.0 fills it.
            setProgress((progress * max).toInt())
        }
    }

    override fun onBackPressed() {
        // The first step is itself a back stack entry, so a count of 1 means the user is on the
        // first step and back leaves the whole host.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            popParent()
        }
    }

    override fun popParent() {
        parentFragmentManager.popBackStack()
    }

    override fun showScreen(screen: SignUpStepScreen) {
        val fragment = findFragment(screen)

        // Enter slides in and exit slides out; on pop the returning step has no animation and the
        // leaving one uses slide_back_out. The tag is screen.name, which the finders look up, and
        // the back stack entry is named by the step's screenName.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(Anims.slide_in, Anims.slide_out, 0, Anims.slide_back_out)
            .replace(Ids.fragment_container, fragment, screen.name)
            .addToBackStack(fragment.screenName)
            .commit()
    }

    override fun setScreenEnabled(screen: SignUpStepScreen, isEnabled: Boolean) {
        // Only the three steps with a continue button are handled; any other screen is ignored.
        when (screen) {
            SignUpStepScreen.NAME_AND_COMPANY -> findNameAndCompanyFragment().setNextEnabled(isEnabled)
            SignUpStepScreen.EMAIL_AND_PASSWORD -> findEmailAndPasswordFragment().setNextEnabled(isEnabled)
            SignUpStepScreen.USAGE -> findUsageFragment().setNextEnabled(isEnabled)
            else -> Unit
        }
    }
    // endregion

    // region Fragment Finders

    private fun findFragment(screen: SignUpStepScreen): BaseSignUpFragment {
        // Despite the name, this never looks anything up: it builds a new instance, which needs a
        // constructor without required parameters, and the cast throws if the class is not a
        // BaseSignUpFragment.
        return screen.fragmentClass.createInstance() as BaseSignUpFragment
    }

    /**
     * Throws IllegalStateException if no enum entry maps to this class or no fragment is found
     * under its tag, for example before that step was ever shown.
     */
    fun findNameAndCompanyFragment(): SignUpNameAndCompanyFragment {
        val screen = SignUpStepScreen.values().find { it.fragmentClass == SignUpNameAndCompanyFragment::class }
        checkNotNull(screen) { "SignUpNameAndCompanyFragment has no matching SignUpStepScreen." }

        val fragment = childFragmentManager.findFragmentByTag(screen.name) as? SignUpNameAndCompanyFragment
        checkNotNull(fragment) { "SignUpNameAndCompanyFragment not added to the activity." }
        return fragment
    }

    fun findUsageFragment(): SignUpUsageFragment {
        val screen = SignUpStepScreen.values().find { it.fragmentClass == SignUpUsageFragment::class }
        checkNotNull(screen) { "SignUpUsageFragment has no matching SignUpStepScreen." }

        val fragment = childFragmentManager.findFragmentByTag(screen.name) as? SignUpUsageFragment
        checkNotNull(fragment) { "SignUpUsageFragment not added to the activity." }
        return fragment
    }

    fun findEmailAndPasswordFragment(): SignUpEmailAndPasswordFragment {
        val screen = SignUpStepScreen.values().find { it.fragmentClass == SignUpEmailAndPasswordFragment::class }
        checkNotNull(screen) { "SignUpEmailAndPasswordFragment has no matching SignUpStepScreen." }

        val fragment = childFragmentManager.findFragmentByTag(screen.name) as? SignUpEmailAndPasswordFragment
        checkNotNull(fragment) { "SignUpEmailAndPasswordFragment not added to the activity." }
        return fragment
    }

    // endregion

    companion object {
        fun newInstance(): SignUpStepScreenHostFragment {
            return SignUpStepScreenHostFragment()
        }
    }
}
