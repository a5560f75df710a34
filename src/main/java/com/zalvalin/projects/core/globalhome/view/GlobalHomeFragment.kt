/*
 * Shows the home screen as a grid of typed items (event header states, timer groups, a "my day"
 * summary and page tiles) and passes most view, dialog and navigation callbacks on to
 * collaborators. Injection in onCreate fills the three presenters, which are then registered,
 * attached and initialised in that order, and TimerNavigator is built from the home presenter.
 * onConfigureLayout maps each model class to an item adapter, and setupRecyclerView later hangs
 * that adapter on a GridLayoutManager whose span lookup reads every item as a PageInfo. Navigation
 * calls go through a DelegatingNavigator that is filled in onAttach. Loading, expand and collapse
 * calls go to the host activity cast to TaskDetailSectionView.
 */
package com.zalvalin.projects.core.globalhome.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.event.detail.EventDeleteListener
import com.zalvalin.projects.core.animation.ViewHolderAnimator
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.compose.ComposeView
import com.zalvalin.projects.core.analytics.ActivityHost
import com.zalvalin.projects.core.ui.view.CountView
import com.zalvalin.projects.core.comment.callback.CommentCallback
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewFragment
import com.zalvalin.projects.core.common.view.android.recyclerview.GridSpacingItemDecoration
import com.zalvalin.projects.core.common.view.fab.FabController
import com.zalvalin.projects.core.common.view.fab.FabController.SecondaryFab
import com.zalvalin.projects.core.home3.ActivityContract
import com.zalvalin.projects.core.home3.ActivityView
import com.zalvalin.projects.core.newitem.view.ProjectNavigationView
import com.zalvalin.projects.core.home2.HomeView
import com.zalvalin.projects.core.globalhome.factory.HomeModuleFactory
import com.zalvalin.projects.core.globalhome.model.ActivityPage
import com.zalvalin.projects.core.globalhome.model.AllTasksPage
import com.zalvalin.projects.core.globalhome.model.CalendarPage
import com.zalvalin.projects.core.globalhome.model.EventLoadFailedHeader
import com.zalvalin.projects.core.globalhome.model.EventLoadingHeader
import com.zalvalin.projects.core.globalhome.model.EventSummaryHeader
import com.zalvalin.projects.core.globalhome.model.PageInfo
import com.zalvalin.projects.core.globalhome.model.GlobalHomeHeaderUiModel
import com.zalvalin.projects.core.globalhome.model.HomeScreenModel
import com.zalvalin.projects.core.globalhome.model.MyDaySummary
import com.zalvalin.projects.core.globalhome.model.PageType
import com.zalvalin.projects.core.globalhome.model.PeopleTile
import com.zalvalin.projects.core.globalhome.model.PersonalTasksPage
import com.zalvalin.projects.core.globalhome.model.StatusesPage
import com.zalvalin.projects.core.globalhome.model.SummaryTile
import com.zalvalin.projects.core.globalhome.view2.HomeNavigationView
import com.zalvalin.projects.core.globalhome.view.items.GlobalHomeHeaderAdapter
import com.zalvalin.projects.core.globalhome.view.items.GlobalHomeMyDayAdapter
import com.zalvalin.projects.core.globalhome.view.items.GlobalHomeTileAdapter
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.task.detail.TaskDetailSectionView
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.list.TaskNavigator
import com.zalvalin.projects.core.item.state.TimerGroup
import com.zalvalin.projects.core.item.view.TimerNavigator
import com.zalvalin.projects.core.item.view.mapping.TimerGroupAdapter
import entity.lifecycle.DiffCallback
import app.ui.adapter.base.TypedRecyclerAdapter
import app.property.ResettableProperty
import app.property.ObservableDelegates
import com.zalvalin.projects.core.ui.action.ActionListener

/**
 * The DelegatingNavigator is held from construction, but its real ActivityNavigator is only set in
 * onAttach, so navigation calls made before attach have no activity-backed target.
 */
class GlobalHomeFragment private constructor(private val globalNavigatorView: DelegatingNavigator) :
        BaseRecyclerViewFragment(), HomeView, TaskCreatorNavigator {
    companion object {
        fun create(): GlobalHomeFragment = GlobalHomeFragment()
    }

    /**
     * Public no-argument constructor that builds a fresh DelegatingNavigator; it is also what
     * create() uses.
     */
    constructor() : this(DelegatingNavigator())

    /**
     * Injected in onCreate; it also serves as the action handler, the target of item clicks and
     * the presenter behind TimerNavigator and TimerGroupAdapter.
     */
    lateinit var presenter: HomeNavigationView

    /**
     * Injected in onCreate and attached for ActivityView; it receives activity results, speed dial
     * item ids and the enabled state.
     */
    lateinit var globalAddPresenter: ActivityContract

    lateinit var entityCreatedPresenter: ComposeController

    /**
     * Backs globalAddDelegate so that onDestroyView can clear it; onFabCreated sets it again for
     * the next view.
     */
    private val globalAddDelegateProperty: ResettableProperty<Any, ProjectNavigationView> = ObservableDelegates.create()

    /**
     * Only assigned in onFabCreated, so showActivities, showEmptyState and isLoading depend on the
     * FAB having been created for the current view.
     */
    private var globalAddDelegate: ProjectNavigationView by globalAddDelegateProperty

    /**
     * Set as the last step of onConfigureLayout; getAdapter, showPage and the span lookup all read
     * it.
     */
    private lateinit var adapter: TypedRecyclerAdapter

    /**
     * Built at the end of onCreate; all dialog callbacks below are forwarded to it.
     */
    private lateinit var timerViewActionDelegate: TimerNavigator

    /**
     * Fails with ClassCastException if the host activity does not implement TaskDetailSectionView.
     */
    private fun getPrimaryNavigationView() = requireActivity() as TaskDetailSectionView

    override fun hidePageLoading() {
        getPrimaryNavigationView().hideLoading()
    }

    override fun showPageLoading() {
        getPrimaryNavigationView().showLoading()
    }

    override fun showActivities(speedDialFabs: List<SecondaryFab>) {
        globalAddDelegate.showActivities(speedDialFabs)
    }

    /**
     * The page type's index is the key passed to the base class's getCount; the result may be
     * null.
     */
    override fun findViewFor(identifier: PageType): CountView? {
        return getCount(identifier.index)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    /**
     * Because the adapter has stable ids and a DiffCallback, a new item list is diffed against the
     * current one.
     */
    override fun showPage(screenModel: HomeScreenModel) {
        adapter.setItems(screenModel.getItems())
    }

    /**
     * Expands the host's view; this does not reload the page.
     */
    override fun refresh() {
        getPrimaryNavigationView().expand()
    }

    /**
     * Only hides the add delegate; the adapter's items are left as they are.
     */
    override fun showEmptyState() {
        globalAddDelegate.setVisible(false)
    }

    override fun scrollToTop() {
        getPrimaryNavigationView().collapse()
    }

    /**
     * The argument is treated as an event id and reported to the host as deleted; the host must
     * implement EventDeleteListener or the cast throws.
     */
    override fun selectPage(eventId: Long) {
        val proxy = hostActivity as EventDeleteListener
        proxy.onEventDeleted(eventId)
    }

    /**
     * The host must implement CommentCallback, or this cast and the one in onCommentUpdated throw.
     */
    override fun onCommentDeleted(projectId: Long) {
        val proxy = hostActivity as CommentCallback
        proxy.onCommentDeleted(projectId)
    }

    override fun onCommentUpdated(projectId: Long, text: String) {
        val proxy = hostActivity as CommentCallback
        proxy.onCommentUpdated(projectId, text)
    }

    override fun onDismissed() {
        globalAddPresenter.refresh()
    }

    override fun isEnabled() = globalAddPresenter.isEnabled()

    override fun onRefresh() {
        getPrimaryNavigationView().onRefresh()
    }

    override fun onBackPressed() {
        getPrimaryNavigationView().enable()
    }

    /**
     * attachToRoot is false because the caller adds the returned view to the container.
     */
    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.global_home_fragment, container, false)

    /**
     * Builds a single TypedRecyclerAdapter that picks an item adapter by the model's class and
     * stores it in the field only at the end.
     */
    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        val adapter = TypedRecyclerAdapter(layoutInflater).also {
            it.setHasStableIds(true)
            it.setDiffCallback(DiffCallback())
        }

        // Swiping or tapping the loading header shows progress, while its second lambda asks the
        // presenter to refresh navigation.
        val headerAdapter = GlobalHomeHeaderAdapter(
            SwipeableItemAdapter
                .OnItemEventListener<GlobalHomeHeaderUiModel> { _, _ -> presenter.showProgress() }
        ) { presenter.refreshNavigation() }.also {
            adapter.registerTypeAdapter(EventLoadingHeader::class.java, it)
        }

        // A second instance for the failed state, whose item event hides progress instead; it
        // shares the same refresh callback.
        GlobalHomeHeaderAdapter(
            SwipeableItemAdapter.OnItemEventListener<GlobalHomeHeaderUiModel>
            { _, _ -> presenter.hideProgress() }
        ) { presenter.refreshNavigation() }.also {
            adapter.registerTypeAdapter(EventLoadFailedHeader::class.java, it)
        }

        // The summary header reuses the loading header's adapter instance, so its item events also
        // call showProgress.
        adapter.registerTypeAdapter(EventSummaryHeader::class.java, headerAdapter)

        // Needs presenter to be injected already, because it is captured here.
        adapter.registerTypeAdapter(TimerGroup::class.java, TimerGroupAdapter(presenter))

        GlobalHomeMyDayAdapter(object : SwipeableItemAdapter.OnItemEventListener<MyDaySummary> {
            override fun onItemEvent(position: Int, item: MyDaySummary) {
                presenter.openPage(item.pageType)
            }

        }).also {
            adapter.registerTypeAdapter(MyDaySummary::class.java, it)
        }

        // One tile adapter instance serves all six tile classes; a click opens the tile's own
        // pageType.
        GlobalHomeTileAdapter(object : SwipeableItemAdapter.OnItemEventListener<SummaryTile> {
            override fun onItemEvent(position: Int, item: SummaryTile) {
                presenter.openPage(item.pageType)
            }

        }).also {
            adapter.registerTypeAdapter(ActivityPage::class.java, it)
            adapter.registerTypeAdapter(CalendarPage::class.java, it)
            adapter.registerTypeAdapter(StatusesPage::class.java, it)
            adapter.registerTypeAdapter(PeopleTile::class.java, it)
            adapter.registerTypeAdapter(PersonalTasksPage::class.java, it)
            adapter.registerTypeAdapter(AllTasksPage::class.java, it)
        }

        this.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result first; then the add presenter gets the same request
        // code, result code and data.
        globalAddPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFabCreated(speedDial: FabController) {
        super.onFabCreated(speedDial)
        // The fragment fills several listener and navigator roles of ProjectNavigationView at
        // once; fab comes from the base class.
        globalAddDelegate = ProjectNavigationView(
            this,
            requireContext(),
            globalAddPresenter,
            speedDial,
            fab,
            this,
            this,
            this
        )
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        timerViewActionDelegate.onButtonClick(fragmentTag, which, extraBundle)
    }

    override fun onBundleReady(bundle: Bundle) {
        timerViewActionDelegate.onBundleReady(bundle)
    }

    override fun onDurationChanged(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) {
        timerViewActionDelegate.onDurationChanged(requestCode, projectId, taskId, timerId)
    }

    /**
     * Reads from the add delegate, so it needs onFabCreated to have run.
     */
    override fun isLoading() = globalAddDelegate.isLoading()

    override fun onCancelled(fragmentTag: String, extraBundle: Bundle?) {
        timerViewActionDelegate.onCancelled(fragmentTag, extraBundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement both TaskNavigator and ProjectRemovalListener, or these
        // casts throw during attach.
        globalNavigatorView.setNavigator(
            ActivityNavigator(
                this,
                requireActivity() as TaskNavigator,
                requireActivity() as ProjectRemovalListener,
                requireContext()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the three presenters are set before they are
        // registered and attached below.
        ProjectsApplication.getCoreComponent().createNotebookListInjector(HomeModuleFactory()).inject(this)
        super.onCreate(savedInstanceState)

        registerPresenter(
            this,
            HomeView::class.java,
            presenter
        )

        attachPresenter(
            this,
            ActivityView::class.java,
            globalAddPresenter
        )

        attachPresenter(
            this,
            ComposeView::class.java,
            entityCreatedPresenter
        )
        // Runs only after all three presenters are registered or attached, passing the saved state
        // to them.
        initPresenters(savedInstanceState)

        // The lambda supplies the fragment whenever TimerNavigator needs it, rather than a
        // reference taken at this moment.
        timerViewActionDelegate = TimerNavigator(presenter) { this@GlobalHomeFragment }
    }

    override fun getActionHandler(): ActionListener {
        return presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the delegate after the view is destroyed, so a stale ProjectNavigationView is not
        // kept past its view.
        globalAddDelegateProperty.reset()
    }

    override fun getLabel() = "GlobalHome"

    /**
     * Every adapter item must be a PageInfo; any other type makes the span lookup
     * throw.
     */
    private fun getItemIdentifier(position: Int) =
        (adapter.getItem(position) as PageInfo).pageType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.findViewById<Toolbar>(R.id.toolbar))
    }

    /**
     * Has no effect.
     */
    override fun setVisible(visible: Boolean) {

    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        // Read from resources, so the column count can change with the configuration.
        val SPAN = resources.getInteger(R.integer.global_home_span_count)
        val layoutManager = GridLayoutManager(getContext(), SPAN)

        // Header, timers and "my day" rows take the whole width of the grid
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With a span count of 2, a HEADER row takes both columns while each tile takes one,
            // so tiles fall two to a row.
            override fun getSpanSize(position: Int) = when (getItemIdentifier(position)) {
                PageType.HEADER, PageType.TIMERS, PageType.MY_DAY -> SPAN
                else -> 1
            }
        }

        recyclerView.layoutManager = layoutManager

        // The same dimension resource id is passed for both spacing arguments of the decoration.
        val marginSinglecs = R.dimen.margin_single

        recyclerView.run {
            addItemDecoration(
                GridSpacingItemDecoration(
                    context,
                    SPAN,
                    marginSinglecs,
                    marginSinglecs
                )
            )
            setHasFixedSize(true)
            // Qualified because inside run an unqualified getAdapter() would resolve to the
            // RecyclerView's own; the lateinit field must already have been set by
            // onConfigureLayout.
            adapter = this@GlobalHomeFragment.getAdapter()
            itemAnimator =
                ViewHolderAnimator()
        }
    }

    override fun onIdChanged(personId: Long) {
        getPrimaryNavigationView().onIdChanged(personId)
    }

    override fun onTaskSelected(userId: Long) {
        getPrimaryNavigationView().onTaskSelected(userId)
    }

    override fun onResumeView() {
        // Disables the host's view when this one resumes; onBackPressed enables it again.
        getPrimaryNavigationView().disable()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search item triggers presenter.refresh and consumes the event; every other item goes
        // to the base class.
        return if (item.itemId == R.id.menu_search) {
            presenter.refresh()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.global_home, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The item id is passed to the add presenter as the selected item.
     */
    override fun setDuration(itemId: Int) {
        globalAddPresenter.onItemSelected(itemId)
    }

    /**
     * This and the following navigation calls go straight to the DelegatingNavigator, which needs
     * the navigator set in onAttach.
     */
    override fun moveTask(messageId: Long, projectId: Long) {
        globalNavigatorView.moveTask(messageId, projectId)
    }

    override fun deleteTask(calendarEventId: Long) {
        globalNavigatorView.deleteTask(calendarEventId)
    }

    /**
     * Selection ids are ignored here.
     */
    override fun onIdSelected(itemId: Long) {}

    override fun editTask(projectId: Long) {
        globalNavigatorView.editTask(projectId)
    }

    override fun navigateToTaskCreator(requestCode: Int, args: TaskCreatorArguments) {
        globalNavigatorView.navigateToTaskCreator(requestCode, args)
    }

    override fun setTabPosition(requestCode: Int) {
        globalNavigatorView.setTabPosition(requestCode)
    }

    override fun moveTaskToList(taskListId: Long, projectId: Long) {
        globalNavigatorView.moveTaskToList(taskListId, projectId)
    }

    override fun showTabCount(requestCode: Int) {
        globalNavigatorView.showTabCount(requestCode)
    }

    override fun openTaskTab(requestCode: Int) {
        globalNavigatorView.openTaskTab(requestCode)
    }

    override fun linkTasks(taskId: Long, projectId: Long) {
        globalNavigatorView.linkTasks(taskId, projectId)
    }

    override fun selectTab(requestCode: Int) {
        globalNavigatorView.selectTab(requestCode)
    }

    override fun hideTab(requestCode: Int) {
        globalNavigatorView.hideTab(requestCode)
    }
}
