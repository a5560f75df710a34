/*
 * Hosts the sign-up flow in one fragment container and acts as the SignUpView between the
 * presenter and the fragments. User events from the fragments go to the presenter from
 * createPresenter. Display calls go either to the step host fragment's sub-views, to the busy
 * fragment, or to fragment transactions that swap in the welcome, step host, busy and success
 * screens. onCreate builds the presenter, shows the welcome screen only on a fresh start, binds
 * the presenter and then calls initScreen. Most display setters assume the step host is already in
 * the container.
 */
package com.zalvalin.auth.presentation.signup.view

import auth.R
import signup.SignUpView
import signup.SignUpPresenter
import screens.SignUpStepScreen as SignUpStep
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import com.zalvalin.auth.presentation.signup.view.steps.SignUpBusyFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpStepScreenHostFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpSuccessFragment
import com.zalvalin.ui.components.activity.BaseTeamworkActivity
import android.os.Bundle
import databinding.ActivitySignUpBinding

abstract class SignUpActivity<Presenter: SignUpPresenter>: BaseTeamworkActivity(), SignUpView {

    private lateinit var presenter: SignUpPresenter
    private lateinit var fragmentContainer: FragmentContainerView

    /**
     * The cast throws when no fragment carries this tag, so this is only usable after
     * showBusyScreen has committed.
     */
    private val busyFragment: SignUpBusyFragment
        get() = supportFragmentManager.findFragmentByTag(SignUpBusyFragment.getTag()) as SignUpBusyFragment

    /**
     * Throws when the container holds no fragment or a different one; findStepScreenHost is the
     * form that can be checked.
     */
    private val stepScreenHost: SignUpStepScreenHostFragment
        get() = fragmentContainer.getFragment()

    // Null while the container does not hold the step host yet.
    private fun findStepScreenHost(): SignUpStepScreenHostFragment? {
        // runCatching turns that failure into null.
        return runCatching {
            fragmentContainer.getFragment<SignUpStepScreenHostFragment>()
        }.getOrNull()
    }

    protected abstract fun createPresenter(): SignUpPresenter

    override fun onBackPressed() {
        // An empty back stack means the welcome screen is showing, so the presenter is told about
        // the exit and result code 10 is set before super closes the activity.
        if (supportFragmentManager.backStackEntryCount == 0) {
            onExit()
            setResult(10)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()

        // Draws edge to edge; the fragments apply the window insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fragmentContainer = binding.root
        // On recreation the fragment manager restores the earlier fragments, and replacing them
        // here would restart the flow.
        if (savedInstanceState == null) {
            showWelcomeScreen()
        }

        attachPresenter(this, SignUpView::class.java, presenter)

        initScreen(savedInstanceState)
    }

    private fun showWelcomeScreen() {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragment_container, SignUpWelcomeFragment.newInstance())
            commit()
        }
    }

    override fun showStep(screen: SignUpStep) {
        // The first call only installs the host and pushes it onto the back stack, and the screen
        // is not passed to it. For example, showStep(A) from the welcome screen adds the host, and
        // a later showStep(B) is handed to that host.
        val host = findStepScreenHost()
        if (host == null) {
            supportFragmentManager.beginTransaction().run {
                // Enter, exit, no pop-enter animation (0), and pop-exit.
                setCustomAnimations(R.anim.step_enter, R.anim.step_exit, 0, R.anim.step_pop_exit)
                replace(R.id.fragment_container, SignUpStepScreenHostFragment.newInstance())
                addToBackStack(null)
                commit()
            }
        } else {
            host.showStep(screen)
        }
    }

    override fun setTitle(title: String) {
        // Like the other setters routed through stepScreenHost, this throws unless the step host
        // is in the container.
        stepScreenHost.credentialsView().setTitle(title)
    }

    override fun setStepEnabled(screen: SignUpStep, isEnabled: Boolean) {
        stepScreenHost.setStepEnabled(screen, isEnabled)
    }

    override fun onNextPressed() {
        presenter.onNextPressed()
    }

    override fun onBackClicked() {
        presenter.onBackClicked()
    }

    override fun setProgressBarVisible(show: Boolean) {
        stepScreenHost.companyDetailsView().setProgressBarVisible(show)
    }

    override fun onStepEntered(currentStep: SignUpStep) {
        presenter.onStepEntered(currentStep)
    }

    override fun onStepVisible() {
        presenter.onStepVisible()
    }

    override fun onNameChanged(name: String) {
        presenter.onNameChanged(name)
    }

    override fun onCompanyNameChanged(companyName: String) {
        presenter.onCompanyNameChanged(companyName)
    }

    override fun onEmailChanged(email: String) {
        presenter.onEmailChanged(email)
    }

    override fun onPasswordChanged(password: String) {
        presenter.onPasswordChanged(password)
    }

    override fun onNameFocusChanged(
        name: String,
        focused: Boolean
    ) {
        presenter.onNameFocusChanged(name, focused)
    }

    override fun onCompanyNameFocusChanged(
        companyName: String,
        focused: Boolean
    ) {
        presenter.onCompanyNameFocusChanged(companyName, focused)
    }

    override fun onEmailFocusChanged(
        email: String,
        focused: Boolean
    ) {
        presenter.onEmailFocusChanged(email, focused)
    }

    override fun onPasswordFocusChanged(
        password: String,
        focused: Boolean
    ) {
        presenter.onPasswordFocusChanged(password, focused)
    }

    override fun setEmailError(email: String) {
        stepScreenHost.credentialsView().setEmailError(email)
    }

    override fun setPasswordError(password: String) {
        stepScreenHost.credentialsView().setPasswordError(password)
    }

    override fun setCompanyNameError(companyName: String) {
        stepScreenHost.companyDetailsView().setCompanyNameError(companyName)
    }

    override fun onExit() {
        presenter.onExit()
    }

    override fun onCancelClicked() {
        presenter.onCancelClicked()
    }

    override fun onActionClicked() {
        presenter.onActionClicked()
    }

    override fun setNameField(name: String) {
        stepScreenHost.companyDetailsView().setNameField(name)
    }

    override fun setLoadingVisible(show: Boolean) {
        stepScreenHost.credentialsView().setLoadingVisible(show)
    }

    override fun setNextVisible(show: Boolean) {
        stepScreenHost.companyDetailsView().setNextVisible(show)
    }

    override fun setProgressVisible(show: Boolean) {
        stepScreenHost.credentialsView().setProgressVisible(show)
    }

    override fun onPasswordNext() {
        presenter.onPasswordNext()
    }

    override fun refreshStep() {
        stepScreenHost.refreshStep()
    }

    override fun hideKeyboard() {
        stepScreenHost.hideKeyboard()
    }

    override fun onConfirm() {
        presenter.onConfirm()
    }

    override fun showBusyScreen() {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.step_enter, R.anim.step_exit, 0, R.anim.step_pop_exit)
            // The tag lets busyFragment find the fragment later, and the same tag names the back
            // stack entry.
            replace(R.id.fragment_container, SignUpBusyFragment.newInstance(), SignUpBusyFragment.getTag())
            addToBackStack(SignUpBusyFragment.getTag())
            commit()
        }
    }

    override fun setProgress(progress: Float) {
        stepScreenHost.setProgress(progress)
    }

    override fun onSignUpRequested() {
        presenter.onSignUpRequested()
    }

    override fun showSuccess() {
        // Committing after the state is saved throws IllegalStateException, so in that case the
        // success screen is not shown.
        if (!isStateSaved) {
            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(R.anim.step_enter, R.anim.step_exit, 0, R.anim.step_pop_exit)
                replace(
                    R.id.fragment_container,
                    SignUpSuccessFragment.newInstance(),
                    SignUpSuccessFragment.tag
                )
                addToBackStack(SignUpSuccessFragment.tag)
                commit()
            }
        }
    }

    override fun hideBusyIndicator() {
        // Only valid while the busy screen added by showBusyScreen is in the fragment manager.
        busyFragment.hideBusyIndicator()
    }

    override fun onSubmit() {
        presenter.onSubmit()
    }

    override fun canNavigateFrom(currentStep: SignUpStep): Boolean {
        return presenter.canNavigateFrom(currentStep)
    }

    override fun onCompanySizeSelected(companySizeId: Long) {
        presenter.onCompanySizeSelected(companySizeId)
    }

    override fun onSectorSelected(companySectorId: Long) {
        presenter.onSectorSelected(companySectorId)
    }

    override fun onRoleSelected(roleId: Long) {
        presenter.onRoleSelected(roleId)
    }

    override fun onSelectionChanged(selectedIds: Set<Long>) {
        presenter.onSelectionChanged(selectedIds)
    }

    override fun finishWithResult(result: Int) {
        // The result is set before finish so the calling activity receives it.
        setResult(result)
        finish()
    }

    override fun popBackStack() {
        // Pops asynchronously; the previous screen returns after the fragment manager runs the
        // pending transaction.
        supportFragmentManager.popBackStack()
    }

    override fun isFormValid(): Boolean {
        return presenter.isFormValid()
    }

    override fun setSelectedIds(ids: MutableCollection<Long>) {
        // Requires the step host to be showing a step that provides pickerStepView.
        stepScreenHost.pickerStepView().setSelectedIds(ids)
    }

    override fun onStepRestored(
        screen: SignUpStep,
        recreated: Boolean
    ) {
        presenter.onStepRestored(screen, recreated)
    }
}
