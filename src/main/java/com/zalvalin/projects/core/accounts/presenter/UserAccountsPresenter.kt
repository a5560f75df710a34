/*
 * Presents the account drawer around an observable showAccounts flag. Changes to that flag refresh
 * the view's loading state and the clock-in flow. Three child presenters are bound in getLabel.
 * Attaching the view registers an observer that writes loaded PersonHandleModel data into the
 * view's sectionState, then disables the interactor, picker and clock-in before refreshing. Header
 * clicks toggle showAccounts. Footer clicks log out while accounts show and open clock-in
 * otherwise. Account data from the interactor goes back to the loader through getKey.
 */
package com.zalvalin.projects.core.accounts.presenter

import app.account.presenter.UserAccountInteractor
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.me.CurrentAccount
import com.zalvalin.projects.core.accountlist.presenter.ListContract
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.clockin.presenter.TaskListPresenter
import com.zalvalin.projects.core.logout.ScreenView
import com.zalvalin.projects.core.me.convert.MeEntityLoader
import com.zalvalin.projects.core.task.detail.TaskDetailPresenter
import com.zalvalin.projects.core.task.detail.TaskDetailView
import com.zalvalin.projects.core.list.item.ClockInStateItem
import com.zalvalin.projects.core.list.item.EmptyStateItem
import com.zalvalin.projects.core.list.item.PersonItem
import com.zalvalin.projects.core.list.item.TaskDetailItem
import kotlin.properties.Delegates

internal class UserAccountsPresenter(
    private val userAccountProcessor: MeEntityLoader,
    private val userAccountInteractor: UserAccountInteractor,
    private val clockInStatePresenter: TaskListPresenter,
    private val accountPickerPresenter: ListContract,
    private val logoutPresenter: ScreenView
) : ScreenPresenter<TaskDetailView>(), TaskDetailPresenter {

    /**
     * The observer refreshes only on a real change. For example, onDrawerClosed setting false
     * while the flag is already false triggers no refresh.
     */
    private var showAccounts by Delegates.observable(false) { _, old, new ->
        if (old != new) refreshState()
    }

    /**
     * A single instance, bound to the interactor in onInitComponents.
     */
    private val accountCallback = AccountSelectedCallback()

    override fun attachView(view: TaskDetailView) {
        super.attachView(view)
        // Installed on every attach and cleared again in onDestroy.
        userAccountProcessor.addLoadListener(UserAccountDataObserver())
        userAccountInteractor.setEnabled(false)
        accountPickerPresenter.setEnabled(false)
        disableClockIn()
        // The refresh runs even though showAccounts has not changed, so the view matches the flag
        // from the first attach.
        refreshState()
    }

    override fun onInitComponents() {
        bindInteractor(userAccountInteractor, accountCallback)
    }

    override fun onStop() {
        logoutPresenter.showLogoutDialog()
    }

    /**
     * The drawer starts nothing of its own here: opening it loads through onDrawerOpened.
     */
    override fun onStart2() {
    }

    override fun onDrawerClosed() {
        showAccounts = false
        clockInStatePresenter.showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        userAccountProcessor.reset()
        userAccountProcessor.addLoadListener(null)
    }

    override fun closeDrawerIfOpen(): Boolean {
        // Returns true only when the view was editable and its sections were cleared. False tells
        // the caller nothing was handled.
        return if (requireView().isEditable) {
            requireView().clearSections()
            true
        } else false
    }

    override fun onHeaderClicked() {
        // Each toggle changes the flag, so every header click goes through refreshState.
        showAccounts = !showAccounts
    }

    override fun onFooterClicked() {
        if (showAccounts) performLogout()
        else openClockIn()
    }

    override fun removeSection(item: TaskDetailItem) {
        // The item reaches showSection only when shouldProcessEvent accepts it for the current
        // mode.
        if (!shouldProcessEvent(item)) return
        requireView().showSection(item)
    }

    override fun onDrawerOpened() {
        disableClockIn()
        disableInteractorIfNoAccount()
    }

    override fun onResumeAfterBackground() {
        super.onResumeAfterBackground()
        if (requireView().isEditable) disableClockIn()
    }

    override fun getLabel() {
        super.getLabel()
        bindPresenter(logoutPresenter)
        bindPresenter(clockInStatePresenter)
        bindPresenter(accountPickerPresenter)
    }

    private fun performLogout() {
        logoutPresenter.startLogout()
    }

    private fun openClockIn() {
        clockInStatePresenter.onDataLoaded()
    }

    private fun shouldProcessEvent(item: TaskDetailItem): Boolean {
        // Any other TaskDetailItem type is rejected. For example, an EmptyStateItem while
        // showAccounts is false is dropped.
        return when (item) {
            is ClockInStateItem -> !showAccounts
            is EmptyStateItem -> showAccounts
            else -> false
        }
    }

    private fun disableClockIn() {
        clockInStatePresenter.setEnabled(false)
    }

    private fun disableInteractorIfNoAccount() {
        // A null sectionState, for example before the observer has set a PersonItem, keeps the
        // interactor disabled.
        if (requireView().sectionState == null) userAccountInteractor.setEnabled(false)
    }

    private fun refreshState() {
        // The flag is pushed to the view before the clock-in flow is updated.
        pushShowAccounts()
        updateClockInFlow()
    }

    private fun pushShowAccounts() {
        requireView().setLoading(showAccounts)
    }

    private fun updateClockInFlow() {
        if (showAccounts) {
            clockInStatePresenter.showLoading()
            // shouldProcessEvent accepts this EmptyStateItem because showAccounts is true in this
            // branch, so the section is shown.
            removeSection(EmptyStateItem())
        } else {
            disableClockIn()
        }
    }

    /**
     * Processor callback to listen for [PersonHandleModel] updates.
     */
    private inner class UserAccountDataObserver : ModelBinding<PersonHandleModel>() {

        override fun onDataChanged(data: PersonHandleModel) {
            // requireView here needs the view to still be attached when loader data arrives.
            requireView().sectionState = PersonItem(data)
        }

        /**
         * Never reported as empty, so every update replaces the section state.
         */
        override fun isEmptyData(
            data: PersonHandleModel
        ) = false
    }

    private inner class AccountSelectedCallback : ProcessorBinding(), DataCallback<CurrentAccount> {

        override fun onData(data: CurrentAccount, params: DataParams) {
            // The selected account is handed back to the loader through getKey, and params are not
            // used.
            userAccountProcessor.getKey(data)
        }

    }
}
