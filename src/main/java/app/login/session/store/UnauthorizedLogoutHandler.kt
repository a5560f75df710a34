/*
 * Handles a local event by logging that an authenticated request failed with 401, optionally
 * showing a long toast, and starting logout through the session manager. Events that arrive while
 * a logout is already running are ignored.
 */
package app.login.session.store

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.account.local.event.LocalEventListener
import app.account.logout2.SessionManager
import app.login.R
import timber.log.Timber

open class UnauthorizedLogoutHandler(
    private val appContext: Context,
    private val logoutInteractor: SessionManager,
) : LocalEventListener {
    override fun onEvent(loggingInfo: String) {
        // This keeps a burst of failing requests from showing repeated toasts or starting logout
        // again.
        if (logoutInteractor.isLogoutInProgress) {
            return
        }

        Timber.w("Authenticated request failed with status 401, logging user out (Logs: $loggingInfo)")

        if (shouldShowLogoutToast) {
            showLogoutToast()
        }

        logoutInteractor.startLogout()
    }

    @get:StringRes
    protected val logoutMessageId: Int
        get() = R.string.authentication_expired_relogin_message

    /**
     * Defaults to true. Subclasses may override it, or showLogoutToast, to change or suppress the
     * toast.
     */
    protected open val shouldShowLogoutToast: Boolean
        get() = true

    protected open fun showLogoutToast() {
        Toast.makeText(appContext, logoutMessageId, Toast.LENGTH_LONG).show()
    }
}
