package contracts

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.zalvalin.auth.presentation.signup.view.BaseSignUpPickerFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpStepScreenHostFragment
import contract.SignUpEmailAndPasswordView
import screens.SignUpStepScreen

/** The frame of the sign-up steps: the app bar with its progress, and the current step below it. */
interface SignUpStepScreenHostView {

    fun setProgress(progress: Float)
    fun onBackPressed()
    fun popParent()
    fun showScreen(screen: SignUpStepScreen)
    fun setScreenEnabled(screen: SignUpStepScreen, isEnabled: Boolean)

    // The sign-up screen's names for the calls above, and the steps it talks to.

    fun showStep(screen: SignUpStepScreen) = showScreen(screen)

    fun setStepEnabled(screen: SignUpStepScreen, isEnabled: Boolean) = setScreenEnabled(screen, isEnabled)

    /** Shows the step the sign-up went back to: the current one goes, or the whole frame from the first. */
    fun refreshStep() = onBackPressed()

    fun credentialsView(): SignUpEmailAndPasswordView = host().findEmailAndPasswordFragment()

    fun companyDetailsView(): SignUpNameAndCompanyView = host().findNameAndCompanyFragment()

    fun pickerStepView(): BaseSignUpPickerFragment =
        host().childFragmentManager.fragments.filterIsInstance<BaseSignUpPickerFragment>().last()

    fun hideKeyboard() {
        val view = host().view ?: return
        val input = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun host() = this as SignUpStepScreenHostFragment
}
