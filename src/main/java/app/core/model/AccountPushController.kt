/*
 * Keeps push registration in step with the account. It registers the push token when an account is
 * activated, and once at startup if the session is already active. It also adds a login step that
 * unregisters the token and then resumes the login flow. Login storage is delegated to
 * DefaultAccountListener. Push requests run with the default context, and their results are not
 * kept.
 */
package app.core.model

import android.annotation.SuppressLint
import android.content.Context
import app.account.presenter.UserSession
import app.login.flow.LoginCallback
import app.login.flow.listener.DefaultLoginFlowListener
import app.login.session.store.DefaultAccountListener
import app.login.session.store.LoginStore
import app.push2.ProjectsPushRepository
import app.update.ContextListener
import java.util.concurrent.atomic.AtomicBoolean

class AccountPushController(
        private val pushRepo: ProjectsPushRepository, private val accountInfoInteractor: UserSession)
    : DefaultLoginFlowListener(), LoginStore by DefaultAccountListener(), ContextListener {

    /**
     * Ensures the startup path registers at most once, even if initWith is called again or from
     * several threads.
     */
    private val initialized = AtomicBoolean(false)

    override fun onAccountActivated(accountKey: String) {
        subscribePush()
    }

    private fun resumeLogin(callback: LoginCallback) {
        callback.onComplete()
    }

    // The login step goes on whether the push request succeeds or fails
    @SuppressLint("CheckResult")
    private fun fetchAndSync(callback: LoginCallback) {
        pushRepo.unregisterToken().apply {
            useDefaultContext()
            setSimpleSuccessCallback { _ ->
                resumeLogin(callback)
            }
            setErrorCallback { _ ->
                resumeLogin(callback)
            }
        }.execute()
    }

    @SuppressLint("CheckResult")
    private fun subscribePush() {
        pushRepo.registerToken().apply {
            useDefaultContext()
        }.execute()
    }

    override fun initWith(appContext: Context) {
        // compareAndSet runs only when the session is active, so a call while inactive leaves the
        // flag false and a later call can still register.
        if (accountInfoInteractor.isActive && initialized.compareAndSet(false, true)) {
            subscribePush()
        }
    }

    override fun loadEntries(accountKey: String): List<(LoginCallback) -> Unit> {
        // Contributes exactly one step, which runs fetchAndSync with the flow's callback.
        return listOf(::fetchAndSync)
    }

    /**
     * Intentionally empty: nothing set up in initWith needs releasing.
     */
    override fun releaseWith(appContext: Context) {
    }
}
