package signup

import android.app.Activity
import android.os.Bundle
import app.component.projects.ProjectsUiComponent
import app.login.flow.listener.LoginScreenCallback
import app.login.flow2.WebLoginFlow
import com.zalvalin.auth.data.signup.api.SignUpApi
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import com.zalvalin.launchpad.entity.account.login.appflow.LaunchpadToken
import java.util.concurrent.FutureTask

/** This app's sign-up: the shared steps, posted with this app as the client. */
class ProjectsSignUpPresenter(api: SignUpApi, clientId: String) : SignUpPresenter(api, clientId) {

    private var signingIn = false

    /**
     * Done signs the new account in through the login flow with the token the sign-up returned, as the web login
     * does with the token its code is exchanged for; once the account is active the screen ends signed in.
     */
    override fun onConfirm() {
        val made = response ?: return super.onConfirm()
        // Done and back both confirm: one sign-in, one home.
        if (signingIn) return
        signingIn = true
        val login = ProjectsUiComponent.holder.get().authSession as WebLoginFlow<*>
        login.addListener(object : LoginScreenCallback {
            override fun onWebLoginFlowCompleted() = Unit
            override fun onSecurityCheckFailed() = Unit
            override fun onSuccess(resultBundle: Bundle, account: TeamworkAccount, accountKey: String) = Unit

            override fun onFailure(resultBundle: Bundle, throwable: Throwable) {
                login.removeListener(this)
                view?.finishWithResult(Activity.RESULT_OK)
            }

            override fun onAccountActivated(accountKey: String) {
                login.removeListener(this)
                view?.finishWithResult(RESULT_SIGNED_IN)
            }
        })
        val installation = Installation(made.installationId, made.installationName, null, made.region, made.apiEndpoint, false)
        login.startLogin(FutureTask {
            try {
                login.createAccount(LaunchpadToken(made.accessToken, installation))
            } finally {
                login.reset()
            }
        })
    }

    companion object {
        /** The result when the new account is signed in. */
        const val RESULT_SIGNED_IN = SignUpPresenter.RESULT_LOGIN + 1
    }
}
