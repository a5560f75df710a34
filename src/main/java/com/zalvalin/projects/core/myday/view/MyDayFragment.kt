/*
 * Shows the My Day list of task and event rows and routes its actions to injected presenters, the
 * host activity or a swappable navigator. Injection in onCreate supplies three presenters, which
 * are then bound to this fragment's view interfaces before initPresenters runs. onConfigureLayout
 * builds a typed adapter whose row delegates forward taps to the presenter, setupRecyclerView
 * attaches it, and showItems fills it. The DelegatingNavigator holds a real ActivityNavigator only
 * between onAttach and onDetach, and the speed-dial delegate exists only after onFabCreated.
 */
package com.zalvalin.projects.core.myday.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import app.observable.Identifiable
import entity.lifecycle.ItemDiffCallback
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.calendar.view.items.AllDayEventsSectionDelegate
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.animation.ListAdapterBase
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.compose.ComposeView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewFragment
import com.zalvalin.projects.core.common.view.fab.FabController
import com.zalvalin.projects.core.home3.ActivityContract
import com.zalvalin.projects.core.home3.ActivityView
import com.zalvalin.projects.core.newitem.view.ProjectNavigationView
import com.zalvalin.projects.core.myday.MyDayListView
import com.zalvalin.projects.core.myday.MyDayView
import com.zalvalin.projects.core.myday2.MyDayEventsHeader
import com.zalvalin.projects.core.myday2.MyDayTaskUiModel
import com.zalvalin.projects.core.myday2.MyDayTasksHeader
import com.zalvalin.projects.core.myday.view.adapters.MyDayEventRenderer
import com.zalvalin.projects.core.myday.view.adapters.MyDayEventsHeaderDelegate
import com.zalvalin.projects.core.myday.view.adapters.MyDayTaskDelegate
import com.zalvalin.projects.core.myday.view.adapters.MyDayTasksHeaderDelegate
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.list.global.OnShowTelnoFenListener
import javax.inject.Inject

/**
 * The private constructor lets the navigator be held in a val. The public no-argument constructor
 * below supplies a fresh DelegatingNavigator, because the framework re-creates fragments without
 * arguments.
 */
class MyDayFragment private constructor(
        private val navigatorView: DelegatingNavigator
) : BaseRecyclerViewFragment(),
        TaskCreatorNavigator,
        MyDayListView {


    constructor() : this(DelegatingNavigator())

    /**
     * The cast runs on every access and throws if the fragment is detached or the host does not
     * implement AggregateView.
     */
    private val activitiesNavigationView
        get() = activity as AggregateView

    /**
     * Receives list actions, refreshes and reload requests, and is registered in onCreate as the
     * data-set presenter for MyDayListView.
     */
    @Inject lateinit var presenter: MyDayView

    /**
     * Drives the speed-dial add flow: it is bound as ActivityView and receives activity results,
     * selected duration ids and a refresh on dismiss.
     */
    @Inject lateinit var globalAddPresenter: ActivityContract

    /**
     * Bound to this fragment as its ComposeView in onCreate.
     */
    @Inject lateinit var entityCreatedPresenter: ComposeController

    /**
     * Set in onFabCreated; showActivities, showEmptyState, isLoading and isEnabled throw if
     * called before then.
     */
    private lateinit var globalAddDelegate: ProjectNavigationView

    /**
     * Null before onConfigureLayout and after onDestroyView, so the adapter and the RecyclerView it was
     * built with are not kept past the view.
     */
    private var adapter: TypedRecyclerAdapter? = null

    override fun showActivities(speedDialFabs: List<FabController.SecondaryFab>) {
        globalAddDelegate.showActivities(speedDialFabs)
    }

    override fun showEmptyState() {
        globalAddDelegate.showEmptyState()
    }

    override fun getActionHandler(): ActionListener = presenter

    override fun isLoading(): Boolean = globalAddDelegate.isLoading()

    override fun getLabel(): String = "MyDay"

    override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    /**
     * The delegate is rebuilt on each call, replacing any earlier one, and is built from the fab
     * set up by the base class. This fragment fills three of its callback parameters.
     */
    override fun onFabCreated(speedDial: FabController) {
        super.onFabCreated(speedDial)

        val activityContext = requireContext()
        globalAddDelegate = ProjectNavigationView(this, activityContext,
                globalAddPresenter, speedDial, fab, this,
                this, this)
    }

    /**
     * The ?. call drops the items when there is no adapter, that is before onConfigureLayout or
     * after onDestroyView.
     */
    override fun showItems(items: List<Identifiable>) {
        adapter?.setItems(items)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        toolbar.setTitle(R.string.my_day)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.my_day, menu)
    }

    /**
     * Only the my-day menu action is handled here: it asks the presenter to refresh and consumes
     * the event. Any other item goes on to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.my_day_menu_action) {
            presenter.refresh()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The navigator is built after super.onAttach, when activity is set for the
     * activitiesNavigationView cast. The same host fills both AggregateView arguments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        navigatorView.setNavigator(ActivityNavigator(this, activitiesNavigationView,
                activitiesNavigationView, requireContext()))
    }

    /**
     * Drops the ActivityNavigator so that neither it nor the detached host it holds is kept by
     * this fragment.
     */
    override fun onDetach() {
        super.onDetach()

        navigatorView.setNavigator(null)
    }

    /**
     * The task and event callbacks go straight to the host through the AggregateView cast, not
     * through navigatorView.
     */
    override fun onTaskSelected(taskId: Long, projectId: Long) {
        activitiesNavigationView.onTaskSelected(taskId, projectId)
    }

    override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) {
        activitiesNavigationView.onTaskMoved(taskId, projectId, commentId)
    }

    override fun onEventDeleted(eventId: Long) {
        activitiesNavigationView.onEventDeleted(eventId)
    }

    /**
     * The host must implement OnShowTelnoFenListener, as MyDayActivity does, or this cast
     * throws.
     */
    override fun onShowTelnoFen(userId: Long) {
        (activity as OnShowTelnoFenListener).onShowTelnoFen(userId)
    }

    /**
     * The list callbacks' user selection: opens that user's task list, as onShowTelnoFen does.
     */
    override fun onTaskSelected(userId: Long) {
        onShowTelnoFen(userId)
    }

    /**
     * Reloads the list the way the screen's retry action does.
     */
    override fun onRefresh() {
        presenter.onAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so the lateinit presenters are set before the registrations below
        // read them. initPresenters runs only after all three presenters are bound, and receives
        // the saved state.
        ProjectsApplication.getCoreComponent().injectMyDayFragment(this)

        super.onCreate(savedInstanceState)

        registerDataSetPresenter(this, MyDayListView::class.java, presenter)
        bindView(this, ActivityView::class.java, globalAddPresenter)
        bindView(this, ComposeView::class.java, entityCreatedPresenter)
        initPresenters(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Of the three presenters, only globalAddPresenter receives activity results here.
        globalAddPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onDismissed() {
        // A dismissal refreshes the add flow's presenter, not the list presenter.
        globalAddPresenter.refresh()
    }

    override fun isEnabled(): Boolean = globalAddDelegate.isEnabled()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view.findViewById(R.id.toolbar))
    }

    /**
     * A new adapter is built for each view and tied to the current recyclerView. Each item class
     * is mapped to its own row delegate, so one list can mix task and event headers, timed events,
     * all-day groups and tasks.
     */
    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)

        val adapter = TypedRecyclerAdapter(layoutInflater,
                recyclerView)
        adapter.registerTypeAdapter(MyDayTasksHeader::class.java,
                MyDayTasksHeaderDelegate())
        adapter.registerTypeAdapter(MyDayEventsHeader::class.java,
                MyDayEventsHeaderDelegate())
        // Timed events and all-day groups both send the tapped CalendarEventItem to
        // presenter.showFilter, and the first listener argument is ignored.
        adapter.registerTypeAdapter(CalendarEventItem::class.java,
                MyDayEventRenderer(OnItemEventListener<CalendarEventItem> { _, event ->
                    presenter.showFilter(event)
                }))
        adapter.registerTypeAdapter(AllDayEventsContainer::class.java,
                AllDayEventsSectionDelegate(OnItemEventListener<CalendarEventItem> { _, event ->
                    presenter.showFilter(event)
                }))
        // The task delegate takes two callbacks: the first hands the task to presenter.removeItem,
        // the second to presenter.addItem.
        adapter.registerTypeAdapter(MyDayTaskUiModel::class.java,
                MyDayTaskDelegate(OnItemEventListener<MyDayTaskUiModel> { _, task ->
                    presenter.removeItem(task)
                },
                { task ->
                    presenter.addItem(task)
                }))

        // Stable ids are turned on before the adapter is attached in setupRecyclerView, because
        // RecyclerView.Adapter refuses the change once it has observers.
        adapter.setDiffCallback(ItemDiffCallback())

        adapter.setHasStableIds(true)
        this.adapter = adapter
    }

    /**
     * Each call sets a fresh item animator and linear layout manager. Fixed size tells
     * RecyclerView that changes to the items do not alter its own size.
     */
    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)

        recyclerView.apply {
            itemAnimator = ListAdapterBase()
            layoutManager = ProjectsLinearLayoutManager(context)
            setHasFixedSize(true)

            // The qualifier is needed because a bare adapter inside apply is the RecyclerView's
            // own property; the value is null if onConfigureLayout has not run.
            adapter = this@MyDayFragment.adapter
        }
    }

    /**
     * This and the navigation methods below go through navigatorView, so they reach an
     * ActivityNavigator only while the fragment is attached.
     */
    override fun navigateToTaskCreator(requestCode: Int,
                                       args: TaskCreatorArguments) {
        navigatorView.navigateToTaskCreator(requestCode, args)
    }

    override fun setDuration(id: Int) {
        // The selected id goes to the add-flow presenter as a chosen item.
        globalAddPresenter.onItemSelected(id)
    }


    override fun deleteTask(calendarEventId: Long) {
        navigatorView.deleteTask(calendarEventId)
    }

    override fun moveTask(messageId: Long, projectId: Long) {
        navigatorView.moveTask(messageId, projectId)
    }

    override fun editTask(projectId: Long) {
        navigatorView.editTask(projectId)
    }

    companion object {
        /**
         * MyDayActivity uses this as its root fragment.
         */
        fun create(): MyDayFragment =
            MyDayFragment()
    }

    override fun setTabPosition(requestCode: Int) {
        navigatorView.setTabPosition(requestCode)
    }

    override fun moveTaskToList(taskListId: Long, projectId: Long) {
        navigatorView.moveTaskToList(taskListId, projectId)
    }

    override fun openTaskTab(requestCode: Int) {
        navigatorView.openTaskTab(requestCode)
    }

    override fun linkTasks(taskId: Long, projectId: Long) {
        navigatorView.linkTasks(taskId, projectId)
    }

    override fun selectTab(requestCode: Int) {
        navigatorView.selectTab(requestCode)
    }

    override fun hideTab(requestCode: Int) {
        navigatorView.hideTab(requestCode)
    }

    override fun showTabCount(requestCode: Int) {
        navigatorView.showTabCount(requestCode)
    }

    /**
     * Reports false on every call.
     */
    override fun isChecked() = false
}
