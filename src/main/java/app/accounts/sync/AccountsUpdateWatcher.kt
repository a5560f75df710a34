/*
 * Watches the device's account list through AccountManager and calls the inherited
 * setEnabled(false) on any change. load() attaches the listener after the parent's load runs, and
 * resume() detaches it after the parent's resume runs, so it stays attached from load() until the
 * next resume().
 */
package app.accounts.sync

import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import app.account.remote.manager.RemoteAccountService
import app.account.data.SessionInfo
import app.account.interactor.AccountsListInteractor
import app.accounts.sync.AuthService
import app.account.validation.SyncController

/**
 * Validates accounts whenever the accounts on this device change.
 */
class AccountsUpdateWatcher(
    private val accountManager: AccountManager,
    validateAccountsInteractor: SyncController,
    accountsRepo: RemoteAccountService,
    activeAccountRepo: SessionInfo
) : AccountsListInteractor(
    validateAccountsInteractor,
    accountsRepo,
    activeAccountRepo
), AuthService {

    /**
     * Held in a field because the same instance must be passed to both the add and the remove
     * calls for removal to work.
     */
    private val accountsUpdateListener = OnAccountsUpdateListener {
        setEnabled(false)
    }

    override fun resume() {
        super.resume()

        accountManager.removeOnAccountsUpdatedListener(accountsUpdateListener)
    }

    override fun load() {
        super.load()

        // A null handler delivers callbacks on the main thread; false skips an immediate callback
        // with the current accounts at registration.
        accountManager.addOnAccountsUpdatedListener(accountsUpdateListener, null, false)
    }
}
