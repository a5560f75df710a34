/*
 * Decides whether the Roboto crawler may proceed. When the view is created it asks the media
 * picker to show the stored uri, so handleDeepLink must run before onViewCreated for a link to
 * reach it. Account data from AccountPresenter then throws IllegalStateException if any account is
 * not a test installation or if the accounts fail to load, and otherwise navigates to the view.
 * Cancelling the picker navigates as well, and a picker result disables the account interactor.
 */
package com.zalvalin.projects.core.login.presenter

import android.net.Uri
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.projects.core.launcher.LauncherView
import com.zalvalin.projects.core.launcher.contract.LauncherPresenter
import com.zalvalin.projects.core.login2.LauncherNavigator
import app.account.interactor.AccountPresenter
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.launcher.accountswitch.MediaPickerView
import app.presenter.BasePresenter

class RobotoLauncherPresenter(private val robotoLauncherView: LauncherNavigator,
                              private val launcherInteractor: MediaPickerView,
                              private val accountListInteractor: AccountPresenter
) : BasePresenter<LauncherView>(), LauncherPresenter {

    /**
     * Null until handleDeepLink sets it, and passed on as is to showMedia.
     */
    var uri: Uri? = null
        private set

    override fun onInitComponents() {
        bindInteractor(launcherInteractor, LauncherCallback())
        bindInteractor(accountListInteractor, AccountsCallback())
    }

    override fun onViewCreated(view: LauncherView) {
        super.onViewCreated(view)
        launcherInteractor.showMedia(uri)
    }

    override fun openItem(id: Long) {
    }

    override fun handleDeepLink(uri: Uri?) {
        this.uri = uri
    }

    private inner class LauncherCallback : MediaPickerView.MediaPickerCallbacks() {

        override fun onCancel() {
            robotoLauncherView.navigateTo(view)
        }

        override fun onResult(wasOpened: Boolean) {
            accountListInteractor.setEnabled(false)
        }
    }

    private inner class AccountsCallback : DataCallback<List<KeyedTeamworkAccount>> {

        override fun onData(data: List<KeyedTeamworkAccount>, params: DataParams) {
            checkAccounts(data, params)
        }

        // The crawler may only run when every signed-in account is a test installation
        fun checkAccounts(data: List<KeyedTeamworkAccount>, params: DataParams) {
            val notDebugAccounts = data
                    .filter { !it.account.accountConfig.isTestInstallation }

            if (notDebugAccounts.isNotEmpty()) {
                // Example: with two accounts, one of them having isTestInstallation false, the
                // filtered list holds one entry, so this throws and navigation never happens.
                throw IllegalStateException("Unable to use Roboto crawler on the device with active production accounts.")
            }

            robotoLauncherView.navigateTo(view)
        }

        override fun showErrorWithParams(forceRefresh: Boolean, params: DataParams) {
            throw IllegalStateException("Unable to establish user installations identity for Roboto crawler.")
        }
    }
}
