/*
 * Declares the sign-up screen's side: what it shows (steps, errors, progress, busy and success
 * states, results) and the user events it receives under the same names as SignUpPresenter's
 * handlers. The default members at the end map the step fragments' names for events onto the
 * declared methods, so an implementer supplies only the abstract ones. signUpComponent builds a
 * SignUpComponent from getAppComponent on each call, so component and pickerEvents each return a
 * new one per read.
 */
package signup

import component.AppComponent
import screens.SignUpStepScreen

/**
 * The sign-up screen: the steps tell it what the user did, and its presenter tells it what to show.
 */
interface SignUpView {

    /**
     * signUpComponent's default calls this, so the app component must be available before any step
     * asks for its component.
     */
    fun getAppComponent(): AppComponent

    fun showStep(screen: SignUpStepScreen)
    fun setTitle(title: String)
    fun setStepEnabled(screen: SignUpStepScreen, isEnabled: Boolean)
    fun onNextPressed()
    fun onBackClicked()
    fun setProgressBarVisible(show: Boolean)
    fun onStepEntered(currentStep: SignUpStepScreen)
    fun onStepVisible()
    fun onNameChanged(name: String)
    fun onCompanyNameChanged(companyName: String)
    fun onEmailChanged(email: String)
    fun onPasswordChanged(password: String)
    fun onNameFocusChanged(name: String, focused: Boolean)
    fun onCompanyNameFocusChanged(companyName: String, focused: Boolean)
    fun onEmailFocusChanged(email: String, focused: Boolean)
    fun onPasswordFocusChanged(password: String, focused: Boolean)
    fun setEmailError(email: String)
    fun setPasswordError(password: String)
    fun setCompanyNameError(companyName: String)
    fun onExit()
    fun onCancelClicked()
    fun onActionClicked()
    fun setNameField(name: String)
    fun setLoadingVisible(show: Boolean)
    fun setNextVisible(show: Boolean)
    fun setProgressVisible(show: Boolean)
    fun onPasswordNext()
    fun refreshStep()
    fun hideKeyboard()
    fun onConfirm()
    fun showBusyScreen()
    fun setProgress(progress: Float)
    fun onSignUpRequested()
    fun showSuccess()
    fun hideBusyIndicator()
    fun onSubmit()
    fun canNavigateFrom(currentStep: SignUpStepScreen): Boolean
    fun onCompanySizeSelected(companySizeId: Long)
    fun onSectorSelected(companySectorId: Long)
    fun onRoleSelected(roleId: Long)
    fun onSelectionChanged(selectedIds: Set<Long>)
    fun finishWithResult(result: Int)
    fun popBackStack()
    fun isFormValid(): Boolean
    fun setSelectedIds(ids: MutableCollection<Long>)
    fun onStepRestored(screen: SignUpStepScreen, recreated: Boolean)

    // The steps' names for the calls above.

    fun signUpComponent(): SignUpComponent = getAppComponent().signUpComponent(this)
    /**
     * Each read calls signUpComponent again, so component and pickerEvents give separate objects.
     */
    val component: SignUpComponent get() = signUpComponent()
    val pickerEvents: SignUpComponent get() = signUpComponent()
    /**
     * By default the screen may always close.
     */
    fun canClose(): Boolean = true
    fun onNextClicked() = onNextPressed()
    fun onLoginClicked() = onActionClicked()
    fun onCloseClicked() = onCancelClicked()
    /**
     * A step view's creation is reported as a restore, with the recreated flag passed on
     * unchanged.
     */
    fun onStepViewCreated(step: SignUpStepScreen, recreated: Boolean) = onStepRestored(step, recreated)
    fun onContinueClicked(step: SignUpStepScreen) = onStepEntered(step)
    /**
     * Returns whether the step can be left, and only when it can does it also call onStepEntered.
     * A false result leaves the step as it is.
     */
    fun onEditorDone(step: SignUpStepScreen): Boolean = canNavigateFrom(step).also { if (it) onStepEntered(step) }
    fun onMenuItemClicked() = onSubmit()
    /**
     * Resuming the busy screen and tapping retry both lead to onSignUpRequested, so that method
     * may be reached more than once for one sign-up.
     */
    fun onBusyResumed() = onSignUpRequested()
    fun onRetryClicked() = onSignUpRequested()
    /**
     * Dismissing the retry dialog is reported as the step becoming visible again.
     */
    fun onRetryDialogDismissed() = onStepVisible()
    fun onDoneClicked() = onConfirm()
}
