/*
 * Runs an account-switch screen. Attaching a view sets the analytics screen name and calls
 * refreshAccountList. The view's callbacks either start an async switch through interactor,
 * reporting back to AccountSwitchListener, or open the add-account screen with request code 8807.
 * An OK result for that code resets the view at once. If the view's state is already saved, the
 * reset is parked in pendingAction for onResume to run.
 */
package com.zalvalin.projects.core.account.switcher

import android.app.Activity
import android.content.Intent
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.projects.core.account.activation.ActivationView
import com.zalvalin.projects.core.account.switcher2.AccountHomeView
import com.zalvalin.projects.core.formatting.ScreenPresenter
import app.account.switcher.PendingAccountGuard
import app.login.flow.pending.reason.PendingListener
import app.loader.callback.DataCallback
import app.accounts.sync.AuthService
import app.base.callbacks.NoOpListener
import timber.log.Timber

/**
 * accountListInteractor supplies accountState and the list flags, interactor performs the switch,
 * and analytics only receives the screen name and event calls.
 */
class AccountSwitchPresenter(private val accountListInteractor: AuthService, private val interactor: PendingAccountGuard, private val analytics: ActivationView) : ScreenPresenter<AccountHomeView>(), HomeViewContract {

    // View switch deferred until the view state may change again
    private var pendingAction: Runnable? = null

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume so that a reset parked while the state was saved runs once the
        // host is resumed.
        runPendingAction()
    }

    private fun isViewReady(): Boolean {
        // A detached view counts as not ready, so the caller then takes the navigateToHome branch,
        // which itself does nothing without a view.
        return view?.isSessionActive() ?: false
    }

    private fun runPendingAction() {
        if (pendingAction != null) {
            pendingAction!!.run()
            // Cleared after running, so a parked reset runs at most once; a later add result
            // overwrites any unrun one.
            pendingAction = null
        }
    }

    protected override fun onInitComponents() {
        // AccountListLoader adds no overrides, so its callbacks behave as NoOpListener defines.
        bindInteractor(accountListInteractor, AccountListLoader())
    }

    override fun attachView(view: AccountHomeView) {
        super.attachView(view)
        analytics.setScreenName(view.getLabel())
        // Also runs after each successful add result, so the same two flags are reset in both
        // cases.
        refreshAccountList()
    }

    private fun finishView() {
        if (view != null) {
            view!!.dismissDialog()
        }
    }

    private fun refreshAccountList() {
        accountListInteractor.setListEnabled(false)
        accountListInteractor.setEnabled(false)
    }

    override fun goBack() {
        // Back is routed to the add-account flow rather than closing the screen.
        openAddAccount()
    }

    override fun showMessage(accountKey: String) {
        switchAccount(accountKey)
    }

    private fun switchAccount(accountKey: String) {
        Timber.i("Account switch to '$accountKey' requested")
        // The view refreshes before the async switch starts, so it updates before any listener
        // callback can arrive.
        requireView().refresh()
        interactor.switchAccountAsync(accountKey, AccountSwitchListener())
    }

    private fun openAddAccount() {
        Timber.i("Add account requested: opening login screen")
        val loginRequest = accountListInteractor.accountState
        // 8807 must match the code checked in onActivityResult, otherwise the add result is
        // ignored.
        requireView().showTabItem(8807, loginRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled or failed results return here, so nothing is reset, parked or logged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 8807) {
            handleAddAccountResult()
        }
    }

    private fun handleAddAccountResult() {
        // With saved state, the view cannot be changed yet, so only the view reset waits for
        // onResume.
        if (requireView().isStateSaved()) {
            Timber.d("Account successfully added, but views can't be switched: adding to pending state")
            pendingAction = Runnable { resetAccountView() }
        } else {
            resetAccountView()
        }
        // The list refresh and the analytics call happen immediately in both branches.
        refreshAccountList()
        analytics.onResendClicked()
    }

    private fun navigateToHome() {
        // Copies the nullable view once so that the check and both calls use the same instance.
        val homeView = view
        if (homeView != null) {
            homeView.hideContent()
            homeView.hideHomeLoading()
        }
    }

    private fun resetAccountView() {
        requireView().refresh()
        requireView().dismissDialog()
    }

    private inner class AccountListLoader : NoOpListener<List<KeyedTeamworkAccount>>(), DataCallback<List<KeyedTeamworkAccount>>

    private inner class AccountSwitchListener : PendingListener {

        override fun onPendingCleared(oldAccountKey: String) {
        }

        override fun onPendingReason(accountKey: String, reason: PendingListener.PendingReason) {
            // Only the log text depends on this when; the branching below repeats the reason
            // check.
            when (reason) {
                PendingListener.PendingReason.ALREADY_ACTIVE_ACCOUNT -> Timber.w("Account '$accountKey' already active!")
                else -> Timber.w("Account switch failed: $reason")
            }
            // ALREADY_ACTIVE_ACCOUNT dismisses the dialog. Any other reason hides content only
            // when the view is missing or its session is inactive, and otherwise only logs.
            if (reason == PendingListener.PendingReason.ALREADY_ACTIVE_ACCOUNT) {
                finishView()
            } else if (!isViewReady()) {
                navigateToHome()
            }
        }

        /**
         * The dialog is dismissed before the analytics call and the log.
         */
        override fun onPendingFailed(newAccountKey: String) {
            finishView()
            analytics.onActivateClicked()
            Timber.d("Account '$newAccountKey' activated!")
        }
    }
}
