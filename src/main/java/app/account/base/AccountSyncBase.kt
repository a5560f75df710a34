package app.account.base

import app.account.data.SessionInfo
import app.login.flow.LoginCallback
import app.account.interactor.stub.AccountAction
import app.account.interactor.stub.StubAccountInteractor
import app.login.flow.view.error.ErrorListener
import app.auth.Identity
import app.registry.ConverterRegistry

abstract class AccountSyncBase<DataComponent>(
  credentialsProvider: Identity,
  activeAccountRepo: SessionInfo
) : ConverterRegistry(),
    ErrorListener,
    AccountAction {

  private val listeners: StubAccountInteractor = StubAccountInteractor()
  private val credentials: Identity = credentialsProvider
  private val activeAccounts: SessionInfo = activeAccountRepo

  protected abstract fun loadLocalAccount()
  protected abstract fun syncRemoteAccount()
  protected abstract fun clearAccountData()

  /**
   * Confirm, dismiss, select and action building go straight to the listeners; only retry and
   * error run work under guard.
   */
  override fun onConfirm(accountKey: String) {
    listeners.onConfirm(accountKey)
  }

  override fun onDismiss(accountKey: String) {
    listeners.onDismiss(accountKey)
  }

  /**
   * A retry wipes account data rather than syncing again.
   */
  override fun onRetry(accountKey: String) {
    guard.runWriteLocked(Runnable {
      clearAccountData()
    })
  }

  override fun buildActions(accountKey: String): List<(LoginCallback) -> Unit> =
      listeners.buildActions(accountKey)

  override fun onSelect(accountKey: String) {
    listeners.onSelect(accountKey)
  }

  /**
   * This is false when not signed in, or when the base URL is null or empty.
   */
  protected open fun hasCredentials(): Boolean =
      activeAccounts.isSignedIn && !credentials.baseUrl.isNullOrEmpty()

  override fun initialize() {
    // The local account loads first, so remote sync always follows it within the same guarded run.
    guard.runWriteLocked(Runnable {
      loadLocalAccount()

      // Remote sync needs a signed-in account with a usable token.
      if (hasCredentials()) {
        syncRemoteAccount()
      }
    })
  }

  /**
   * An account activation triggers a remote sync even without a credentials check.
   */
  override fun onAccountActivated(accountKey: String) {
    guard.runWriteLocked(Runnable {
      syncRemoteAccount()
    })
  }
}
