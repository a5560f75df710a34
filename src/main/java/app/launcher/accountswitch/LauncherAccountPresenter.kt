/*
 * Decides, when a launcher link arrives, whether to switch the signed-in account, and reports the
 * outcome to the registered MediaPickerCallbacks. showMedia cancels when nobody is signed in and
 * reports failure on a null uri. Otherwise it compares the link's installation with the current
 * account's domain. A differing installation starts a lookup of stored accounts on an io thread,
 * which switches to the first account whose domain matches; the result is posted back on the main
 * thread. switchDisposable tracks the one pending lookup, and both reset and a new lookup dispose
 * it first.
 */
package app.launcher.accountswitch

import android.net.Uri
import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore
import app.account.remote.manager.RemoteAccountService
import app.account.switcher.PendingAccountGuard
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.teamwork.getTeamworkInstallation
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LauncherAccountPresenter(
    private val accountSwitchInteractor: PendingAccountGuard,
    private val activeAccountRepo: SessionInfo,
    private val accountsRepo: RemoteAccountService,
    private val credentialsRepo: AppFlowDataStore,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, MediaPickerView.MediaPickerCallbacks>(eventManager), MediaPickerView {

  private var switchDisposable: Disposable? = null

  override fun reset() {
    super.reset()
    // Disposing here keeps a pending lookup from posting a result to listeners after the reset.
    disposePending()
  }

  override fun showMedia(uri: Uri?) {
    val isLoggedIn = activeAccountRepo.isSignedIn()
    val currentAccount = activeAccountRepo.getName()
    // Both a stored name and the signed-in flag are required; if either is missing, listeners get
    // onCancel rather than a result.
    if (currentAccount == null || !isLoggedIn) {
      clearSwitchResult()
      return
    }

    if (uri == null) {
      postSwitchFailed()
    } else {
      handleDeepLink(currentAccount, uri)
    }
  }

  private fun handleDeepLink(currentAccount: String, uri: Uri) {
    val currentAccountDomain = credentialsRepo.getDomain(currentAccount)
    val targetInstallation = uri.getTeamworkInstallation()
    // Example: a link to installation 'Sales' while the current domain is 'sales' counts as the
    // same installation, so nothing is switched and true is posted; a link with no installation
    // also posts true.
    when {
      targetInstallation != null &&
          !targetInstallation.equals(currentAccountDomain, ignoreCase = true) ->
        switchAccountAsync(targetInstallation)
      else -> postSwitchResult(true)
    }
  }

  // Looks up the matching account off the main thread; the result is reported as handled either way
  private fun switchAccountAsync(targetInstallation: String) {
    disposePending()

    switchDisposable = Observable.just(targetInstallation)
        .subscribeOn(Schedulers.io())
        .doOnNext { switchAccountForInstallation(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { postSwitchResult(true) },
            { t ->
              Timber.w(t, "An unexpected error occurred during a launcher account switch")
              postSwitchResult(true)
            }
        )
  }

  private fun disposePending() {
    switchDisposable?.dispose()
  }

  private fun loadAccounts(): List<KeyedTeamworkAccount> {
    val request = accountsRepo.fetchAccounts()
    request.useDefaultContext()
    return request.fetch().get() as List<KeyedTeamworkAccount>
  }

  private fun switchAccountForInstallation(targetInstallation: String) {
    // If no stored account matches, nothing is switched, yet the subscriber still posts true.
    loadAccounts()
        .firstOrNull { it.matchesInstallation(targetInstallation) }
        ?.let {
          val account = it.accountKey
          Timber.i(
              "Deep linking: switching to account '$account' for installation '$targetInstallation'")
          accountSwitchInteractor.switchAccount(account)
        }
  }

  private fun KeyedTeamworkAccount.matchesInstallation(installation: String) =
      installation.equals(credentialsRepo.getDomain(accountKey), ignoreCase = true)

  private fun postSwitchFailed() {
    postSwitchResult(false)
  }

  private fun postSwitchResult(result: Boolean) {
    notifyListeners { it.onResult(result) }
  }

  private fun clearSwitchResult() {
    // onCancel is sent only from showMedia's not-signed-in branch.
    notifyListeners { it.onCancel() }
  }
}
