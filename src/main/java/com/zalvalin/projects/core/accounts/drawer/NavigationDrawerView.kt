/*
 * Runs the navigation drawer. It builds the header, account list and footer sub-views, gives each
 * one click lambdas, and acts as the view for a TaskDetailPresenter. Most clicks first close the
 * start drawer through clearSections and then tell navigationView what to show. Error calls and
 * logout calls are passed on to the two delegates. The init block and destroy must bracket the
 * view's life: init adds the drawer listener and takes the presenter through onValue, onCreate and
 * onViewCreated, and destroy undoes each of these steps.
 */
package com.zalvalin.projects.core.accounts.drawer

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.accountlist.item.AccountItem
import com.zalvalin.projects.core.clockin.state.ClockInState
import com.zalvalin.projects.core.binding.NavigationDrawerBinding
import com.zalvalin.projects.core.binding.AvatarProfileBinding
import com.zalvalin.projects.core.logout.ScreenCallbacks
import com.zalvalin.projects.core.task.detail.TaskDetailPresenter
import com.zalvalin.projects.core.task.detail.TaskDetailSectionView
import com.zalvalin.projects.core.task.detail.TaskDetailView
import com.zalvalin.projects.core.list.item.ClockInStateItem
import com.zalvalin.projects.core.list.item.PersonItem
import com.zalvalin.projects.core.list.item.TaskDetailItem
import javax.inject.Inject
import app.ui.util.KeyboardUtils
import view.callback.DialogController

class NavigationDrawerView(
  private val navigationView: TaskDetailSectionView,
  private val errorScreenViewDelegate: DialogController,
  private val logoutViewDelegate: ScreenCallbacks,
  private val drawerLayout: DrawerLayout,
  binding: NavigationDrawerBinding
) : TaskDetailView,
  ScreenCallbacks {

  /**
   * The injection call in init is the only place this is assigned, so any use before that point
   * throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var presenter: TaskDetailPresenter

  /**
   * One instance is kept so that destroy removes the same listener object that init added.
   */
  private val drawerListener = DrawerStateListener()
  private val headerPresenter: AccountHeaderView
  private val accountPicker: AccountsDrawer
  private val footerView: ClockInFooterView
  /**
   * Holds the current account. It is written by setSectionState, read by getSectionState and
   * onAvatarClick, and stays null until set.
   */
  private var selectedAccount: PersonItem? = null

  /**
   * The sub-views are created before the presenter is handed this view, so any view method the
   * presenter calls during onViewCreated finds the header, picker and footer already built.
   */
  init {
    // The header's binding comes from the headerLayout inside the drawer binding, not from a
    // separate inflation.
    val headerBinding = AvatarProfileBinding.bind(binding.headerLayout)
    headerPresenter = AccountHeaderView(
      headerBinding,
      { onHeaderClick() },
      { onAvatarClick() })
    accountPicker = AccountsDrawer(
      binding,
      { onNavMenuItemClick(it) },
      { onAccountClick(it) },
      { onAddAccountClick() })
    footerView = ClockInFooterView(binding) { onFooterClick(it) }

    // Injects the presenter before it is first used
    ProjectsApplication.getCoreComponent().injectNavigationDrawer(this)
    // This listener is added here once and removed in destroy.
    drawerLayout.addDrawerListener(drawerListener)
    presenter.onValue(NavigationDrawerView::class.java.simpleName)
    presenter.onCreate(null)
    presenter.onViewCreated(this)
  }

  private fun onHeaderClick() {
    presenter.onHeaderClicked()
  }

  /**
   * Closes the drawer, then maps the menu id to a navigationView call. Only the error and empty
   * ids are handled, so a click on any other menu id throws IllegalArgumentException.
   */
  private fun navigateToMenuItem(itemId: Int) {
    clearSections()
    when (itemId) {
      ResourceIdConstants.errorMenuItemId -> navigationView.showError()
      ResourceIdConstants.emptyMenuItemId -> navigationView.showEmpty()
      else -> throw IllegalArgumentException("Unsupported navigation item id: $itemId")
    }
  }

  private fun onNavMenuItemClick(item: MenuItem): Boolean {
    val id = item.itemId
    navigateToMenuItem(id)
    // Returns false whichever item was handled.
    return false
  }

  private fun onAccountClick(account: AccountItem) {
    clearSections()
    navigationView.showMessage(account.accountKey)
  }

  private fun onAddAccountClick() {
    clearSections()
    navigationView.goBack()
  }

  /**
   * Looks up the stored account. When none has been set, the only effect is that the drawer
   * closes.
   */
  private fun onAvatarClick() {
    clearSections()
    val person = getSectionState()
    if (person != null) {
      navigationView.onIdChanged(person.userId)
    }
  }

  /**
   * Every footer click reaches the presenter the same way, with no item information, and the
   * result is always false.
   */
  private fun onFooterClick(item: MenuItem): Boolean {
    presenter.onFooterClicked()
    return false
  }

  override fun getSectionState(): PersonItem? = selectedAccount

  /**
   * Stores the account and binds the header in one step so the header matches getSectionState. A
   * null account is passed to bindAccount as well.
   */
  override fun setSectionState(account: PersonItem?) {
    selectedAccount = account
    headerPresenter.bindAccount(account)
  }

  fun refresh() {
    presenter.onResume()
  }

  fun openNavigationDrawer() {
    drawerLayout.openDrawer(Gravity.START)
  }

  /**
   * Teardown reverses init: it removes the listener, clears the sub-view click listeners, and
   * takes the presenter through onPause, onViewDestroyed and onDestroy.
   */
  fun destroy() {
    drawerLayout.removeDrawerListener(drawerListener)

    headerPresenter.clearClickListener()
    accountPicker.clearNavListener()
    footerView.clearNavListener()

    presenter.onPause()
    presenter.onViewDestroyed()
    presenter.onDestroy()
  }

  override fun showConfirm(
    messageId: Int,
    errorCode: Int,
    actionListener: () -> Unit
  ) {
    errorScreenViewDelegate.showConfirm(messageId, errorCode, actionListener)
  }


  /**
   * A null section is ignored, so the footer keeps whatever it showed last.
   */
  override fun showSection(section: TaskDetailItem?) {
    if (section != null) {
      footerView.bind(section)
    }
  }

  override fun showMessage(errorType: DialogController.ErrorCategory, message: String) {
    errorScreenViewDelegate.showMessage(errorType, message)
  }

  override fun onIdChanged(userId: Long) {
    clearSections()
    navigationView.onIdChanged(userId)
  }

  override fun setCategory(errorType: DialogController.ErrorCategory, statusCode: Int) {
    errorScreenViewDelegate.setCategory(errorType, statusCode)
  }

  override fun showAction(
    errorMessage: String,
    actionId: Int,
    actionListener: () -> Unit
  ) {
    errorScreenViewDelegate.showAction(errorMessage, actionId, actionListener)
  }

  /**
   * The same flag drives both the picker's content visibility and the header's expanded state.
   */
  override fun setLoading(block: Boolean) {
    accountPicker.setContentVisible(block)
    headerPresenter.setExpanded(block)
  }

  override fun setItems(accounts: List<AccountItem>) {
    accountPicker.setAccounts(accounts)
  }

  /**
   * Both editable and visible mean the start drawer is open.
   */
  override fun isEditable(): Boolean = drawerLayout.isDrawerOpen(Gravity.START)

  override fun isVisible(): Boolean = isEditable()

  /**
   * Here, clearing sections means closing the start drawer. It runs before every click navigation
   * and before onIdChanged is forwarded.
   */
  override fun clearSections() {
    drawerLayout.closeDrawer(Gravity.START)
  }

  fun logout() {
    presenter.onStop()
  }

  /**
   * Returns the presenter's closeDrawerIfOpen result unchanged.
   */
  fun hasPendingChanges(): Boolean {
    return presenter.closeDrawerIfOpen()
  }

  /**
   * Wraps the clock-in state in a ClockInStateItem and hands it to removeSection as a
   * TaskDetailItem.
   */
  override fun dispatchEvent(state: ClockInState) {
    val taskItem: TaskDetailItem = ClockInStateItem(state)
    presenter.removeSection(taskItem)
  }

  /**
   * The logout callbacks below are forwarded unchanged to logoutViewDelegate.
   */
  override fun dismissProgressDialog(tag: String) {
    logoutViewDelegate.dismissProgressDialog(tag)
  }

  override fun closeScreen() {
    logoutViewDelegate.closeScreen()
  }

  override fun showProgressDialog(tag: String, progressMessage: Int) {
    logoutViewDelegate.showProgressDialog(tag, progressMessage)
  }

  override fun showLogoutDialog() {
    logoutViewDelegate.showLogoutDialog()
  }

  /**
   * It is an inner class so it can reach the outer instance's presenter.
   */
  private inner class DrawerStateListener : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerOpened(drawerView: View) {
      // The keyboard is hidden before the presenter hears that the drawer opened.
      KeyboardUtils.hideKeyboard(drawerView)
      presenter.onDrawerOpened()
    }

    override fun onDrawerClosed(drawerView: View) {
      presenter.onDrawerClosed()
    }
  }
}
