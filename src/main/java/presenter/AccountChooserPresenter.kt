package presenter

import android.app.Activity
import android.content.Intent
import app.account.data.SessionInfo
import app.account.logout2.SessionManager
import app.account.switcher.PendingAccountGuard
import app.accounts.sync.AuthService
import app.base.callbacks.NoOpListener
import app.interactor.params.DataParams
import app.login.flow.pending.reason.PendingListener
import app.login.session.store.DefaultAccountListener
import app.login.session.store.LoginStore
import chooser.AccountChooserView
import model.AccountInfo
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.accountlist.item.AccountEntityConverter
import com.zalvalin.projects.core.formatting.ScreenPresenter

/**
 * The account chooser: shows the active account apart from the other stored accounts, switches to
 * the one picked, adds one through the login screen and logs the active one out, through the same
 * account list, switcher and logout as home's drawer.
 */
class AccountChooserPresenter(
    private val accounts: AuthService,
    private val session: SessionInfo,
    private val switcher: PendingAccountGuard,
    private val logout: SessionManager,
    private val converter: AccountEntityConverter
) : ScreenPresenter<AccountChooserView>(), LoginStore by DefaultAccountListener() {

    /** The stored accounts of the last load. */
    private var stored: List<AccountInfo> = emptyList()

    override fun onInitComponents() {
        bindInteractor(accounts, AccountsCallback())
    }

    override fun attachView(view: AccountChooserView) {
        super.attachView(view)
        load()
    }

    private fun load() {
        accounts.setListEnabled(false)
        accounts.setEnabled(false)
    }

    fun onAccountSelected(accountKey: String) {
        if (!requireView().isAccountSwitchEnabled()) return
        requireView().onAccountSwitchStarted()
        switcher.switchAccountAsync(accountKey, SwitchListener())
    }

    /** The host starts the login for another account with the request code its own add-account result is read by. */
    fun onAddAccountClick() {
        accounts.accountState?.let { requireView().handleIgnoreInstallations(ADD_ACCOUNT_REQUEST, it) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_ACCOUNT_REQUEST && resultCode == Activity.RESULT_OK) load()
    }

    fun onLogoutClick() = requireView().showLogoutDialog()

    fun onLogoutConfirmed() {
        logout.register(this)
        requireView().showProgress(LOGOUT_PROGRESS_TAG, StringIds.logout_progress)
        logout.startLogout()
    }

    /** The logout is done. */
    override fun onRetry(accountKey: String) {
        logout.unregister(this)
        view?.dismissDialog(LOGOUT_PROGRESS_TAG)
        view?.finish()
    }

    private inner class AccountsCallback : NoOpListener<List<KeyedTeamworkAccount>>() {
        override fun onData(data: List<KeyedTeamworkAccount>, params: DataParams) {
            stored = data.map(converter::map)
            show(session.name)
        }
    }

    private fun show(activeKey: String?) {
        val view = view ?: return
        val (active, others) = stored.partition { it.accountKey == activeKey }
        active.firstOrNull()?.let(view::showActiveAccount)
        view.showAccounts(others)
        view.showContent()
    }

    private inner class SwitchListener : PendingListener {
        override fun onPendingCleared(oldAccountKey: String) {}

        override fun onPendingReason(accountKey: String, reason: PendingListener.PendingReason) {
            view?.onAccountSwitchCancelled()
        }

        /** The account is now the active one: the host shows it, and the list shows the one left. */
        override fun onPendingFailed(newAccountKey: String) {
            show(newAccountKey)
            view?.hideProgress()
        }
    }

    private companion object {
        /** The request code home reads its add-account result by. */
        const val ADD_ACCOUNT_REQUEST = 8807
        const val LOGOUT_PROGRESS_TAG = "tag_dialog_logout_progress"
    }
}
