/*
 * Hosts the main home screen. It adds or finds a navigation fragment whose presenter decides tab
 * changes and back handling. It builds a drawer and a HomeNavigator over the tab container, and it
 * serves as the view for the account-switch, deep-link and AggregateView collaborators. Control
 * enters through onCreate, which injects fields, configures the delegate and continues to
 * initialize only when accessPresenter.handleBack returns true. An account switch tears down the
 * drawer, navigation fragment and tabs in refresh and rebuilds them in dismissDialog. Before most
 * fragment work the code checks isStateSaved, because a commit after state is saved throws.
 */
package com.zalvalin.projects.core.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import app.account.interactor.TeamworkAccountPairs
import com.zalvalin.projects.core.ActivityIntents
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.timer.GlobalTimerBarComposeView
import com.zalvalin.projects.core.account.switcher2.AccountHomeView
import com.zalvalin.projects.core.account.switcher.AccountSwitchPresenter
import com.zalvalin.projects.core.activities.global.view.GlobalActivitiesActivity
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.databinding.HomeActivityBinding
import com.zalvalin.projects.core.deeplink.ProjectsDeepLinkRouter
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.filter.factory.PresenceFlagArguments
import com.zalvalin.projects.core.task.filter.factory.SingleUserTasksArguments
import com.zalvalin.projects.core.feedback.creator.view.FeedbackCreatorActivity
import com.zalvalin.projects.core.home.presenter.HomeNavigationHandler
import com.zalvalin.projects.core.home.presenter.HomePresenter
import com.zalvalin.projects.core.home.view.HomeNavigationControllerFragment
import com.zalvalin.projects.core.home.view.HomeTabFragmentFactoryImpl
import com.zalvalin.projects.core.myday.view.MyDayActivity
import com.zalvalin.projects.core.di2.TaskCreatorView
import com.zalvalin.projects.core.task.detail.TaskDetailSectionView
import com.zalvalin.projects.core.accounts.drawer.NavigationDrawerView
import com.zalvalin.projects.core.people.list.view.PeopleListActivity
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.logout.ScreenCallbacks
import com.zalvalin.projects.core.settings.view.SettingsActivity
import com.zalvalin.projects.core.task.list.global.view.AllTasksActivity
import com.zalvalin.projects.core.task.list.global.view.SingleUserTasksActivity
import com.zalvalin.projects.core.task.personal.view.PersonalTaskListActivity
import com.zalvalin.projects.core.home3.ActivityView
import com.zalvalin.projects.core.util.FragmentCommitReporter
import com.zalvalin.projects.core.util.animation.HideViewOnAnimationEnd
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import com.zalvalin.ui.components.dialog.ProgressDialogFragment
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import view.callback.DialogHost
import app.ui.util.IntentUtils
import app.ui.util.ViewVisibility
import errors.ErrorHandler
import javax.inject.Inject
import snackbar.SnackbarOwner
import timerbar.TaskCallbacks
import timerbar.TimerBarOwner

/**
 * Screen for holding main Projects navigation screens.
 *
 *
 * @see HomeNavigationControllerFragment
 *
 */
class HomeActivity(private val delegate: ActivityNavigator = ActivityNavigator()) :
    BaseProjectsActivity(),
    HomeView,
    AccountHomeView,
    ScreenCallbacks,
    TaskCreatorView,
    BottomNavigationView.OnNavigationItemSelectedListener,
    TaskDetailSectionView,
    AggregateView by delegate,
    AlertDialogFragment.ClickListener,
    chooser.AccountSwitchView,
    SnackbarOwner,
    ErrorHandler,
    TaskCallbacks,
    TimerBarOwner {

    /**
     * Null before setupDrawer runs and after releaseDrawer, so most callers use safe calls.
     */
    private var drawerPresenter: NavigationDrawerView? = null
    /**
     * Null means no home session: findOrCreateNavFragment or dismissDialog set it, and
     * removeNavFragment clears it.
     */
    private var navigationFragment: HomeNavigationControllerFragment? = null

    /**
     * Assigned in setupDrawer, so every rebuild through dismissDialog replaces it with a fresh
     * navigator that starts on GLOBAL_HOME.
     */
    private lateinit var navController: HomeNavigator
    private lateinit var binding: HomeActivityBinding

    /**
     * Presenter for handling the global account switcher.
     */
    @Inject
    lateinit var accountSwitchPresenter: AccountSwitchPresenter

    /**
     * Receives the creating intent's data as its pending URI and is also attached as the
     * TaskCreatorView presenter; onSaveInstanceState cancels its pending link.
     */
    @Inject
    lateinit var deepLinkPresenter: ProjectsDeepLinkRouter

    /**
     * Its handleBack(this) result in onCreate decides whether the screen initializes at all.
     */
    @Inject
    lateinit var accessPresenter: HomeNavigationHandler

    override fun getContentViewId(): Int = R.id.home_content

    private val bottomNavBar: BottomNavigationView
        get() = binding.navBottomView

    /**
     * Null whenever navigationFragment is null, so the safe calls below do nothing during an
     * account switch.
     */
    private val navigationPresenter: HomePresenter?
        get() = navigationFragment?.presenter

    override fun getLabel(): String = getScreenName()

    private val currentTab: HomeTab
        get() = navController.currentTab

    /**
     * Each read builds a new dialog fragment; showLogoutDialog reads it once per display.
     */
    private val logoutDialog: AlertDialogFragment
        get() {
            val resources = resources
            return AlertDialogFragment.create(
                title = resources.getString(R.string.logout),
                message = resources.getString(R.string.logout_confirmation_message),
                positiveButtonText = resources.getString(R.string.logout),
                negativeButtonText = resources.getString(R.string.cancel)
            )
        }

    override fun isSessionActive(): Boolean = navigationFragment != null

    /**
     * True between onSaveInstanceState and the next resume; openFragment, showCalendar and the
     * commit helpers check it before touching fragments.
     */
    override fun isStateSaved(): Boolean = supportFragmentManager.isStateSaved

    private fun handleShortcut() {
        navigationPresenter?.let {
            // When the intent carries no shortcut extra, trackSearch is called with null.
            val shortcut = intent.getStringExtra("extra_shortcut_name")
            it.trackSearch(shortcut)
        }
    }

    /**
     * Order matters: the navigation fragment must exist before handleShortcut reads its presenter,
     * and setupNavigation must create navController before restoring its state.
     */
    private fun initialize(savedInstanceState: Bundle?) {
        findOrCreateNavFragment()

        setupNavigation(savedInstanceState)

        // Null when the activity was started without a data URI.
        deepLinkPresenter.pendingUri = intent.data

        attachPresenter(this, AccountHomeView::class.java, accountSwitchPresenter)
        attachPresenter(this, TaskCreatorView::class.java, deepLinkPresenter)

        initScreen(savedInstanceState)
        handleShortcut()
    }

    /**
     * setupDrawer assigns navController, so it has to run before restoreState.
     */
    private fun setupNavigation(savedInstanceState: Bundle?) {
        setupDrawer()

        bottomNavBar.setOnNavigationItemSelectedListener(this)

        navController.restoreState(savedInstanceState)
    }

    private fun findOrCreateNavFragment() {
        val fragmentManager = supportFragmentManager
        // On recreation the FragmentManager has already restored the fragment under this tag, and
        // reusing it avoids adding a second copy.
        val fragment = fragmentManager.findFragmentByTag("tag:navigation_fragment") as HomeNavigationControllerFragment?
        navigationFragment = if (fragment == null) addNavFragment() else fragment
    }

    private fun showFeedbackMessage() {
        // Requires the current tab's fragment to implement DialogHost, because the unchecked cast
        // throws ClassCastException otherwise.
        val fragment = navController.getTabFragment(navController.currentTab)

        (fragment as DialogHost).dismissContentMessage(R.string.feedback_confirmation_message)
    }

    /**
     * Also handed to delegate.configure as the opener, so delegated navigation is dropped too
     * while state is saved.
     */
    private fun openFragment(fragment: BaseTeamworkFragment<*>, tag: String) {
        if (!isStateSaved) {
            navController.navigateTo(fragment, tag)
        }
    }

    /** Shows a screen in the current tab, as the navigator's openings do; the tab's own transition plays. */
    fun showFragment(fragment: BaseTeamworkFragment<*>, tag: String, entryAnimation: Int, exitAnimation: Int) =
        openFragment(fragment, tag)

    private fun removeNavFragment() {
        navigationFragment?.let { fragment ->
            val fragmentManager = supportFragmentManager
            // The reference is cleared in both branches, so isSessionActive turns false even when the
            // removal could not be committed.
            if (fragmentManager.isStateSaved) {
                FragmentCommitReporter.reportCommitAfterStateSaved()
            } else {
                fragmentManager.beginTransaction().run {
                    remove(fragment)
                    commit()
                }
            }

            navigationFragment = null
        }
    }

    /**
     * Returns the new instance in both branches, and callers store it as navigationFragment.
     */
    private fun addNavFragment(): HomeNavigationControllerFragment {
        val fragment = HomeNavigationControllerFragment()

        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            fragmentManager.beginTransaction().run {
                add(R.id.nav_fragment_container, fragment, "tag:navigation_fragment")
                // Now, not later: initialize reads the fragment's presenter (handleShortcut) right
                // after adding it, and the fragment injects its presenter in onCreate.
                commitNow()
            }
        }

        return fragment
    }

    /**
     * A second call finds drawerPresenter null and only clears the bar's animation.
     */
    private fun releaseDrawer() {
        bottomNavBar.clearAnimation()
        drawerPresenter?.destroy()
        drawerPresenter = null
    }

    /**
     * Switches the navigator directly and does not go through the presenter; selectTab(Int) goes
     * through the bottom bar instead.
     */
    @MainThread
    private fun selectTab(item: HomeTab) {
        navController.setCurrentTab(item)
        // Rebuilds the options menu for the newly selected tab.
        invalidateOptionsMenu()
    }

    private fun setSoftInputMode(adjustMode: Int) {
        window.setSoftInputMode(adjustMode)
    }

    @MainThread
    private fun setBottomBarVisibility(show: Boolean, animate: Boolean) {

        // Showing is always immediate, because animate only affects hiding.
        if (show) {
            ViewVisibility.setVisible(bottomNavBar, true)
            return
        }

        if (animate) {
            val hideAnimation = AnimationUtils.loadAnimation(this, R.anim.move_out_bottom)
            bottomNavBar.animation = hideAnimation
            // The listener hides the bar once the slide-out animation ends, so the view stays
            // visible while it runs.
            hideAnimation.setAnimationListener(HideViewOnAnimationEnd(bottomNavBar))
            hideAnimation.start()
        } else {
            ViewVisibility.setVisible(bottomNavBar, false)
        }
    }

    private fun setupDrawer() {
        // The activity is passed for three of the view's roles alongside the drawer layout and its
        // content view.
        drawerPresenter = NavigationDrawerView(
            this,
            this, this, binding.navDrawer, binding.primaryNavDrawerContent
        )

        val fragmentManager = supportFragmentManager
        val factory = HomeTabFragmentFactoryImpl()

        // The tab fragments go into nav_tab_container, separate from the navigation fragment's
        // nav_fragment_container.
        navController = HomeNavigator(
            fragmentManager, factory,
            R.id.nav_tab_container,
            HomeTab.GLOBAL_HOME
        )
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because accessPresenter is read a few lines below.
        ProjectsApplication.lifecycleComponent.injectHomeActivity(this)

        // The lambdas return the activity lazily, and openFragment carries the state-saved guard
        // into the delegate.
        delegate.configure({ this }, ::openFragment, { this })
        // The layout is set even when handleBack stops initialization, so bottomNavBar and binding
        // are usable in either case.
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When this returns false there is no navigation fragment, drawer or navigator, and
        // isSessionActive reads false.
        if (!accessPresenter.handleBack(this)) {
            return
        }
        initialize(savedInstanceState)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        releaseDrawer()
    }

    @CallSuper
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent closes this instance instead of being routed, and deepLinkPresenter only
        // ever sees the creating intent's data.
        finish()
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item refreshes the navigation presenter instead of navigating up.
        if (item.itemId == android.R.id.home) {
            navigationPresenter?.refresh()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // While paused the window does not resize for the keyboard, and onResume restores the
        // unspecified mode.
        setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // The drawer is refreshed only when setupDrawer has run and releaseDrawer has not cleared
        // drawerPresenter since, as during an account switch.
        drawerPresenter?.refresh()
        setSoftInputMode(SOFT_INPUT_ADJUST_UNSPECIFIED)
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        // A link still pending is dropped before the navigator writes its tab state ahead of
        // super.
        deepLinkPresenter.cancelPendingLink()

        navController.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun selectTab(itemId: Int) {
        // Setting selectedItemId makes the bar call onNavigationItemSelected, so the presenter
        // decides the resulting tab.
        bottomNavBar.selectedItemId = itemId
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The presenter gets both the current tab and the tapped id, so it can treat a tap on the
        // current tab separately.
        navigationPresenter?.selectTab(currentTab, item.itemId)

        // Returning true lets the bar mark the item selected even when no presenter is attached.
        return true
    }

    /**
     * Services request to create a task.
     *
     * @param description Description of task.
     */
    override fun showTaskCreator(description: CharSequence?) {
        // Forces GLOBAL_HOME first, so the fragment read next is the home tab's and it must be an
        // ActivityView to continue.
        onSaved()
        val fragment = navController.getTabFragment(navController.currentTab)
        if (fragment !is ActivityView) {
            return
        }

        if (fragment.isStateSaved) {
            return
        }

        val arguments =
            TaskCreatorArguments(
                description = description
            )

        // 1210 is the request code the tab fragment receives along with the arguments.
        fragment.navigateToTaskCreator(1210, arguments)
    }

    override fun hideHomeLoading() {
        startActivity(ActivityIntents.createLoginIntent(this))
    }

    override fun hideLoading() {
        startActivity(PeopleListActivity.createIntent(this))
    }

    override fun showLoading() {
        selectTab(R.id.nav_main_statuses)
    }

    override fun showError() {
        // 43643 must match the check in onActivityResult that shows the feedback confirmation.
        startActivityForResult(FeedbackCreatorActivity.newIntent(this), 43643)
    }

    override fun onBackPressed2() {
        selectTab(HomeTab.PROJECTS)
    }

    override fun showEmpty() {
        startActivity(SettingsActivity.createIntent(this))
    }

    override fun showTab(tab: HomeTab) {
        // Resets the given tab to its root screen rather than switching tabs.
        navController.popToRoot(tab)
    }

    override fun onSaved() {
        selectTab(HomeTab.GLOBAL_HOME)
    }

    override fun dismiss() {
        selectTab(R.id.nav_main_statuses)
    }

    override fun expand() {
        startActivity(GlobalActivitiesActivity.createIntent(this))
    }

    /**
     * Teardown order is drawer first, then the navigation fragment, then the tab fragments.
     * isSessionActive stays false until dismissDialog adds a fragment again.
     */
    override fun refresh() {
        releaseDrawer()
        removeNavFragment()
        navController.detachAllTabs()
    }

    override fun showCalendar(tab: HomeTab) {
        // Opening a tab commits fragments, so it is skipped once state is saved.
        if (!isStateSaved) {
            navController.openTab(tab)
        }
    }

    override fun dismissProgressDialog(tag: String) {
        dismissDialogByTag(tag, true)
    }

    override fun collapse() {
        startActivity(MyDayActivity.createIntent(this))
    }

    override fun setButtonsEnabled(visible: Boolean, animate: Boolean) {
        setBottomBarVisibility(visible, animate)
    }

    override fun refreshView() {
        // Requires a live drawer, because the non-null assertion throws NullPointerException after
        // releaseDrawer.
        drawerPresenter!!.openNavigationDrawer()
    }

    override fun onDiscarded() {
        selectTab(HomeTab.NOTIFICATIONS)
    }

    override fun onRefresh() {
        startActivity(AllTasksActivity.createIntent(this, PresenceFlagArguments()))
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Shows or hides the calendar entry in the bottom bar according to the visible flag.
        bottomNavBar.menu.findItem(R.id.nav_main_calendar).isVisible = visible
    }

    override fun enable() {
        selectTab(R.id.nav_main_calendar)
    }

    override fun goBack() {
        accountSwitchPresenter.goBack()
    }

    override fun showMessage(accountKey: String) {
        accountSwitchPresenter.showMessage(accountKey)
    }

    // The account chooser sheet switches home's account by the steps the drawer's account list takes.
    override fun handleIgnoreInstallations(requestCode: Int, ignoreInstallations: TeamworkAccountPairs) =
        showTabItem(requestCode, ignoreInstallations)

    /**
     * Switching is refused once state is saved, because the switch tears down and re-adds
     * fragments.
     */
    override fun isAccountSwitchEnabled(): Boolean = !isStateSaved

    /**
     * Start tears the home screen down, while cancel and hideProgress rebuild it through
     * dismissDialog.
     */
    override fun onAccountSwitchStarted() = refresh()

    override fun onAccountSwitchCancelled() = dismissDialog()

    override fun hideProgress() = dismissDialog()

    override fun showTabItem(requestCode: Int, ignoreInstallations: TeamworkAccountPairs) {
        val intent = ActivityIntents.createAddAccountIntent(
            this, ignoreInstallations
        )

        // The result comes back through onActivityResult, which forwards every result to
        // accountSwitchPresenter.
        startActivityForResult(intent, requestCode)
    }

    override fun setHasUnread(visible: Boolean) {
        // Shows or hides the statuses entry in the bottom bar according to the visible flag.
        bottomNavBar.menu.findItem(R.id.nav_main_statuses).isVisible = visible
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        // The tag must equal the one showLogoutDialog uses, and only the positive button triggers
        // logout.
        if (fragmentTag == "tag:logout_dialog_fragment" && which == DialogInterface.BUTTON_POSITIVE) {
            drawerPresenter?.logout()
        }
    }

    override fun onRetry() {
        selectTab(HomeTab.CALENDAR)
    }

    override fun onDismissed() {
        selectTab(HomeTab.STATUSES)
    }

    /**
     * A deep link that could not be routed is offered to other apps.
     */
    override fun setAttachment(uri: Uri) = openUri(uri)

    override fun openUri(data: Uri) {
        val title = getString(R.string.general_open_with)
        // The trailing lambda shows a short no-app toast when IntentUtils calls it.
        IntentUtils.openUriInExternalApp(this, title, data) {
            Toast.makeText(this, getString(R.string.general_no_app_to_open), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards the request to the navigation presenter.
     */
    override fun onBackPressed() {
        // Handling goes to the drawer first, then the navigation presenter, then the default back
        // behavior, and each earlier step can consume it.
        drawerPresenter?.let {
            if (it.hasPendingChanges()) {
                return
            }
        }
        navigationPresenter?.let {
            if (it.handleBackPress(navController)) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun hideContent() {
        finish()
    }

    override fun disable() {
        startActivity(PersonalTaskListActivity.createIntent(this))
    }

    override fun onTaskSelected(userId: Long) {
        startActivity(SingleUserTasksActivity.createIntent(this, SingleUserTasksArguments(userId)))
    }

    override fun closeScreen() {
        finish()
    }

    override fun dismissDialog() {
        // Rebuilds what refresh tore down: a committed navigation fragment, a new drawer and
        // navigator, GLOBAL_HOME, then the home bar item through the presenter.
        navigationFragment = addNavFragment()
        setupDrawer()
        onSaved()
        selectTab(R.id.nav_main_home)
    }

    override fun showProgressDialog(tag: String, progressMessage: Int) {
        // findOrCreate reuses a dialog already shown under the same tag instead of stacking a
        // second one.
        ProgressDialogFragment.findOrCreate(
            supportFragmentManager,
            tag,
            null,
            getString(progressMessage), true
        )
    }

    override fun showLogoutDialog() {
        val fragment = logoutDialog
        // The primary navigation fragment becomes the dialog's target, while the click itself
        // reaches onButtonClick here.
        fragment.setTargetFragment(supportFragmentManager.primaryNavigationFragment, 0)
        fragment.show(supportFragmentManager, "tag:logout_dialog_fragment")
    }

    override fun setEnabled(visible: Boolean) {
        // No-op on this screen.
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The account presenter sees every result, including cancellations, before the RESULT_OK
        // filter below.
        accountSwitchPresenter.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 43643) {
            showFeedbackMessage()
        }
    }

    // The global timer bar's snackbars show in the tab area's layout, which moves the bar above them.
    override fun showSnackbar(anchor: View, message: CharSequence) =
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show()

    /**
     * The throwable's details are not shown, and every error gets the default message anchored to
     * the tab container.
     */
    override fun handleError(error: Throwable) =
        showSnackbar(binding.navTabContainer, getString(StringIds.defaultErrorMessage))

    /**
     * The view is looked up on each call and moved by the given vertical offset.
     */
    override fun setBarTranslation(translationY: Float) =
        findViewById<GlobalTimerBarComposeView>(R.id.global_timer_bar).setHostTranslationY(translationY)

    companion object {

        val transitionAnimation: Int = R.anim.home_transition
    }
}
