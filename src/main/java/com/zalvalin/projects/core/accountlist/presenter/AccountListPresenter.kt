/*
 * Drives the account list screen. It binds the auth service as the data source, feeds loaded
 * accounts through the item provider and pushes the resulting AccountItem list to the ListView.
 * Attaching the view enables the list and registers the observer, and destroying the view clears
 * that observer.
 */
package com.zalvalin.projects.core.accountlist.presenter

import app.loader.callback.DataCallback
import app.accounts.sync.AuthService
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.projects.core.people.list2.ListView
import com.zalvalin.projects.core.accountlist.item.AccountItem
import com.zalvalin.projects.core.accountlist.item.AccountItemAdapterProvider
import com.zalvalin.projects.core.formatting.ScreenPresenter

class AccountListPresenter(private val uiModelDelegate: AccountItemAdapterProvider, private val accountListInteractor: AuthService) : ScreenPresenter<ListView>(), ListContract {

    override fun attachView(view: ListView) {
        super.attachView(view)
        accountListInteractor.setListEnabled(true)
        // The observer is set on attach and replaced with null in onViewDestroyed, so each newly
        // attached view gets a fresh observer.
        uiModelDelegate.addLoadListener(AccountListObserver())
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        // The enabled state is passed on to the auth service after the base class has handled it.
        accountListInteractor.setEnabled(isEnabled)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        uiModelDelegate.addLoadListener(null)
    }

    override fun onInitComponents() {
        bindInteractor(accountListInteractor, AccountListRequest())
    }

    private inner class AccountListRequest : ProcessorBoundBinding<KeyedTeamworkAccount>(uiModelDelegate, false), DataCallback<List<KeyedTeamworkAccount>> {

    }

    private inner class AccountListObserver : ModelBinding<List<AccountItem>>() {
        /**
         * Never reported as empty, so every load reaches view.setItems, even an empty list.
         */
        override fun isEmptyData(data: List<AccountItem>): Boolean {
            return false
        }

        override fun onDataChanged(data: List<AccountItem>) {
            requireView().setItems(data)
        }
    }
}
