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

    override fun onViewCreated(view: ScreenCallbacks) {
        super.onViewCreated(view)
        // Undoes the register done in onResume, so session callbacks stop reaching this presenter
        // once it has a result.
        logoutInteractor.unregister(this)
    }

    override fun showLogoutDialog() {
        requireView().showLogoutDialog()
    }

    override fun onResume() {
        logoutInteractor.register(this)
        super.onResume()
    }

    override fun onRetry(accountKey: String) {
        requireView().dismissProgressDialog("tag_dialog_logout_progress")
        requireView().closeScreen()
    }

    // The dialog tag must match the one used in onRetry. The progress dialog is shown before
    // logout starts; the logout runs off the main thread and reports back through onRetry.
    override fun startLogout() {
        requireView()
            .showProgressDialog(
                "tag_dialog_logout_progress", StringIds.logout_progress)
        logoutInteractor.startLogout()
    }

}
