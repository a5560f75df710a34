package signup

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import app.presenter.BasePresenter
import com.zalvalin.auth.data.signup.api.SignUpApi
import com.zalvalin.auth.data.signup.api.request.PostSignUpRequest
import com.zalvalin.auth.data.signup.api.response.SignUpResponse
import java.util.concurrent.Executors
import java.util.concurrent.Future
import screens.SignUpStepScreen

/**
 * Walks a new user through the sign-up steps, checks each step's fields before it lets the user go
 * on, and after the last step posts the account to the login service.
 */
abstract class SignUpPresenter(
    private val api: SignUpApi,
    private val clientId: String
) : BasePresenter<SignUpView>() {

    private val steps = SignUpStepScreen.values()
    private val mainThread = Handler(Looper.getMainLooper())
    private var request: Future<*>? = null
    private var failed = false

    var currentStep: SignUpStepScreen = steps.first()
        private set
    var name = ""
        private set
    var companyName = ""
        private set
    var email = ""
        private set
    var password = ""
        private set
    var companySizeId = 0L
        private set
    var sectorId = 0L
        private set
    var roleId = 0L
        private set
    var usageIds: Set<Long> = emptySet()
        private set
    /** The login service's answer once the account is made. */
    var response: SignUpResponse? = null
        private set

    override fun onInitComponents() = Unit

    private fun isValidName(value: String) = value.isNotBlank()

    private fun isValidEmail(value: String) = Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()

    private fun isValidPassword(value: String) = value.length >= MIN_PASSWORD_LENGTH

    fun canNavigateFrom(step: SignUpStepScreen): Boolean = when (step) {
        SignUpStepScreen.NAME_AND_COMPANY -> isValidName(name) && isValidName(companyName)
        SignUpStepScreen.EMAIL_AND_PASSWORD -> isValidEmail(email) && isValidPassword(password)
        SignUpStepScreen.COMPANY_SIZE -> companySizeId > 0
        SignUpStepScreen.SECTOR -> sectorId > 0
        SignUpStepScreen.ROLE -> roleId > 0
        SignUpStepScreen.USAGE -> usageIds.isNotEmpty()
    }

    fun isFormValid(): Boolean = steps.all(::canNavigateFrom)

    /** The welcome screen's next: the steps begin. */
    fun onNextPressed() {
        currentStep = steps.first()
        view?.showStep(currentStep)
    }

    /** The user asks to go on from [step]: a step whose fields are wrong shows why and stays. */
    fun onStepEntered(step: SignUpStepScreen) {
        if (!canNavigateFrom(step)) {
            showErrors(step)
            return
        }
        val next = steps.getOrNull(step.ordinal + 1)
        view?.hideKeyboard()
        if (next == null) {
            view?.showBusyScreen()
        } else {
            currentStep = next
            view?.showStep(next)
        }
    }

    private fun showErrors(step: SignUpStepScreen) {
        when (step) {
            SignUpStepScreen.NAME_AND_COMPANY -> {
                view?.setCompanyNameError(if (isValidName(companyName)) "" else companyName.ifEmpty { " " })
            }
            SignUpStepScreen.EMAIL_AND_PASSWORD -> {
                view?.setEmailError(if (isValidEmail(email)) "" else email.ifEmpty { " " })
                view?.setPasswordError(if (isValidPassword(password)) "" else password.ifEmpty { " " })
            }
            else -> Unit
        }
    }

    fun onStepRestored(step: SignUpStepScreen, recreated: Boolean) {
        currentStep = step
        view?.setProgress((step.ordinal + 1f) / steps.size)
        view?.setStepEnabled(step, canNavigateFrom(step))
    }

    /** After a failed post whose retry was not taken, the user goes back to the last step. */
    fun onStepVisible() {
        if (failed && request == null) {
            failed = false
            view?.popBackStack()
        }
    }

    /** Back goes to the step before, or from the first step to the welcome screen. */
    fun onBackClicked() {
        steps.getOrNull(currentStep.ordinal - 1)?.let { currentStep = it }
        view?.hideKeyboard()
        view?.refreshStep()
    }

    fun onNameChanged(value: String) {
        name = value
        view?.setStepEnabled(SignUpStepScreen.NAME_AND_COMPANY, canNavigateFrom(SignUpStepScreen.NAME_AND_COMPANY))
    }

    fun onCompanyNameChanged(value: String) {
        companyName = value
        view?.setStepEnabled(SignUpStepScreen.NAME_AND_COMPANY, canNavigateFrom(SignUpStepScreen.NAME_AND_COMPANY))
    }

    fun onEmailChanged(value: String) {
        email = value
        view?.setStepEnabled(SignUpStepScreen.EMAIL_AND_PASSWORD, canNavigateFrom(SignUpStepScreen.EMAIL_AND_PASSWORD))
    }

    fun onPasswordChanged(value: String) {
        password = value
        view?.setStepEnabled(SignUpStepScreen.EMAIL_AND_PASSWORD, canNavigateFrom(SignUpStepScreen.EMAIL_AND_PASSWORD))
    }

    // A field is checked when the user leaves it.

    fun onNameFocusChanged(value: String, focused: Boolean) = Unit

    fun onCompanyNameFocusChanged(value: String, focused: Boolean) {
        if (!focused) view?.setCompanyNameError(if (isValidName(value)) "" else value.ifEmpty { " " })
    }

    fun onEmailFocusChanged(value: String, focused: Boolean) {
        if (!focused) view?.setEmailError(if (isValidEmail(value)) "" else value.ifEmpty { " " })
    }

    fun onPasswordFocusChanged(value: String, focused: Boolean) {
        if (!focused) view?.setPasswordError(if (isValidPassword(value)) "" else value.ifEmpty { " " })
    }

    fun onPasswordNext() = onStepEntered(SignUpStepScreen.EMAIL_AND_PASSWORD)

    fun onSubmit() = onStepEntered(currentStep)

    fun onCompanySizeSelected(id: Long) {
        companySizeId = id
        onStepEntered(SignUpStepScreen.COMPANY_SIZE)
    }

    fun onSectorSelected(id: Long) {
        sectorId = id
        onStepEntered(SignUpStepScreen.SECTOR)
    }

    fun onRoleSelected(id: Long) {
        roleId = id
        onStepEntered(SignUpStepScreen.ROLE)
    }

    fun onSelectionChanged(ids: Set<Long>) {
        usageIds = ids
        view?.setStepEnabled(SignUpStepScreen.USAGE, canNavigateFrom(SignUpStepScreen.USAGE))
    }

    /** Posts the account, once at a time; success shows the success screen, a failure offers a retry. */
    fun onSignUpRequested() {
        if (request != null || response != null || !isFormValid()) return
        failed = false
        val body = PostSignUpRequest(
            email.trim(), password, name.trim(), companyName.trim(), sectorId, companySizeId, roleId, clientId
        )
        request = executor.submit {
            val result = runCatching { api.signUp(body).execute() }
            mainThread.post {
                request = null
                val answer = result.getOrNull()
                if (answer != null && answer.isSuccessful && answer.body() != null) {
                    response = answer.body()
                    view?.showSuccess()
                } else {
                    failed = true
                    view?.hideBusyIndicator()
                }
            }
        }
    }

    /** The success screen's done: the new account can now sign in. */
    open fun onConfirm() {
        view?.finishWithResult(Activity.RESULT_OK)
    }

    /** The welcome screen's login: the user has an account already. */
    fun onActionClicked() {
        view?.finishWithResult(RESULT_LOGIN)
    }

    fun onCancelClicked() {
        view?.finishWithResult(Activity.RESULT_CANCELED)
    }

    fun onExit() {
        request?.cancel(true)
        request = null
    }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
        /** The result a screen gets when the user chose to sign in instead. */
        const val RESULT_LOGIN = Activity.RESULT_FIRST_USER
        private val executor = Executors.newSingleThreadExecutor()
    }
}
