package com.zalvalin.projects.core.logout

import app.account.logout2.SessionManager
import app.login.session.store.DefaultAccountListener
import app.login.session.store.LoginStore
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.formatting.ScreenPresenter

class LogoutPresenter(private val logoutInteractor: SessionManager):
    ScreenPresenter<ScreenCallbacks>(), ScreenView, LoginStore
    by DefaultAccountListener() {

    override fun shouldRestoreState(): Boolean {
        // Always false, so no saved state is restored for this screen.
        return false
    }

    override fun onInitComponents() {
        /* no-op */
    }

    override fun onResult(view: ScreenCallbacks) {
        super.onResult(view)
        // Undoes the register done in onStatusChanged (the resume), so session callbacks stop reaching this presenter
        // once it has a result.
        logoutInteractor.unregister(this)
    }

    override fun showEmptyState() {
        requireView().onDone()
    }

    override fun onStatusChanged() {
        logoutInteractor.register(this)
        super.onStatusChanged()
    }

    override fun onRetry(accountKey: String) {
        requireView().onItemSelected("tag_dialog_logout_progress")
        requireView().onCancel3()
    }

    // The dialog tag must match the one used in onRetry. The progress dialog is shown before
    // logout starts; the logout runs off the main thread and reports back through onRetry.
    override fun showLoading4() {
        requireView()
            .onPageChanged(
                "tag_dialog_logout_progress", StringIds.logout_progress)
        logoutInteractor.startLogout()
    }

}
