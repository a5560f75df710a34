/*
 * Shared task-list screen: it builds the options menu, a paged recycler of task rows and the sort
 * and clear-filter dialogs, and sends user actions to a switcher presenter that wraps the
 * subclass's tasks presenter. The injected lateinit fields must be set before initPresenters runs,
 * because it binds them and then lets the base class create the switcher through
 * createSwitcherPresenter. TaskCreatorNavigator calls go to a DelegatingNavigator whose target is
 * set in onAttach and cleared in onDetach. The adapter is created in onConfigureLayout and
 * attached in setupRecyclerView, which reads the lateinit field, so the first must run before the
 * second.
 */
package com.zalvalin.projects.core.task.list.view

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
import app.tasks.contract.TaskListContract.SortOrder
import app.concurrent.MainHandler
import io.reactivex.disposables.CompositeDisposable
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.animation.ListAdapterBase
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.compose.ComposeView
import com.zalvalin.projects.core.filter.text.MentionPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.tasksort.arguments.TaskSortOptionsPickerArguments
import com.zalvalin.projects.core.task.common.picker.sort.view.TaskSortOptionsPickerDialogFragment
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.creator.view.TaskCreatorActivity
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks
import com.zalvalin.projects.core.task.list.TaskNavigator
import com.zalvalin.projects.core.task.list.TasksView
import com.zalvalin.projects.core.task.list.presenter.TaskListContract
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter
import com.zalvalin.projects.core.task.list.view.item.TaskItemAdapter
import com.zalvalin.projects.core.ui.comment.CommentActions
import com.zalvalin.ui.components.dialog.AlertDialogFragment

/**
 * Base Fragment for displaying list of tasks.
 */
@Suppress("TooManyFunctions")
abstract class BaseTasksFragment<V : TasksView, Presenter : TaskListContract<V>> private constructor(//NOSONAR
    private val navigator: DelegatingNavigator
) : BaseTextFilterViewFragment<BaseTasksListPresenter<V, *>>(),
    TaskCreatorNavigator by navigator, TasksView, AlertDialogFragment.ClickListener {

    /**
     * Dialog tags are built from the class name, so the picker and clear-filter dialogs get
     * distinct tags, e.g. the name followed by "_TAG_PICKER".
     */
    companion object {
        val TAG: String = BaseTasksFragment::class.java.name + "_TAG"
        private val PICKER_TAG = "${TAG}_PICKER"
        private val CLEAR_SAVED_FILTER_DIALOG_TAG = "${TAG}_CLEAR_SAVED_FILTER_DIALOG"
    }

    /**
     * Constructs base task fragment with default dependencies.
     */
    protected constructor() : this(DelegatingNavigator())

    /**
     * Used only to post the delayed menu-title update in setItemChecked.
     */
    lateinit var handler: MainHandler

    /**
     * Lateinit, so reading it before injection throws UninitializedPropertyAccessException; it is
     * also the presenter wrapped by the switcher.
     */
    lateinit var tasksPresenter: Presenter

    /**
     * Bound to ComposeView in initPresenters and used by onReady to show the task-created message.
     */
    lateinit var entityCreatedPresenter: ComposeController

    protected lateinit var adapter: TypedRecyclerAdapter

    private val viewDisposables = CompositeDisposable()

    /**
     * Subscriptions tied to the screen's view; a subclass clears them once the view is gone.
     */
    protected fun disposables(): CompositeDisposable = viewDisposables

    /**
     * attachPresenter() and the entityCreatedPresenter binding run before the base registration,
     * which creates the presenters; none can be registered after that.
     */
    override fun initPresenters(savedInstanceState: Bundle?) {
        attachPresenter()
        bindView(
            this,
            ComposeView::class.java,
            entityCreatedPresenter
        )
        super.initPresenters(savedInstanceState)
    }

    /**
     * Both stay null until the menu is prepared, so the visibility and title setters silently do
     * nothing before then.
     */
    private var primaryMenuItem: MenuItem? = null
    private var secondaryMenuItem: MenuItem? = null

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The references are looked up again on each prepare, so they always point at the current
        // menu instance.
        primaryMenuItem = menu.findItem(R.id.action_add)
        secondaryMenuItem = menu.findItem(R.id.action_refresh)
        val menuToBeSelected = tasksPresenter.getViewMode()
        // The false flag applies the title at once instead of through the delayed post.
        setItemChecked(menuToBeSelected, false)
        // The refresh item is shown only while the presenter reports an empty task list.
        setSecondaryMenuItemVisible(tasksPresenter.isTaskListEmpty())
    }

    protected fun setPrimaryMenuItemVisible(visible: Boolean) {
        primaryMenuItem?.isVisible = visible
    }

    protected fun setSecondaryMenuItemVisible(visible: Boolean) {
        secondaryMenuItem?.isVisible = visible
    }

    private fun setMenuTitle(menuToBeSelected: Int) {
        primaryMenuItem?.setTitle(menuToBeSelected)
    }

    /**
     * With isSubTasks true the title is applied 50 ms later through handler; with false it is
     * applied at once.
     */
    override fun setItemChecked(menuToBeSelected: Int, isSubTasks: Boolean) {
        if (isSubTasks) {
            handler.postDelayed({
                setMenuTitle(menuToBeSelected)
            }, 50L)
        } else {
            setMenuTitle(menuToBeSelected)
        }
    }

    /**
     * Returns true for the add and refresh items so the event counts as consumed; any other item
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> onAddTaskSelected()
            R.id.action_refresh -> onRefreshSelected()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onRefreshSelected(): Boolean {
        tasksPresenter.showLoadingIndicator()
        return true
    }

    private fun onAddTaskSelected(): Boolean {
        switcherPresenter.onTaskDeleted()
        return true
    }

    /**
     * The switcher wraps tasksPresenter with a null second argument; getFilterPresenter and
     * getCommentActions return this same instance.
     */
    override fun createSwitcherPresenter(): BaseTasksListPresenter<V, *> {
        return BaseTasksListPresenter(tasksPresenter, null)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getFilterPresenter(): MentionPresenter<*> {
        return switcherPresenter
    }

    /**
     * The saved-filter banner's taps go to the switcher: its body cancels, its clear button clears
     * the filter.
     */
    override fun getCommentActions(): CommentActions? = switcherPresenter

    /**
     * Duration updates are ignored here.
     */
    override fun setDuration(duration: Int) {
    }

    /**
     * Opens the sort picker with the presenter's options and current choice, tagged PICKER_TAG.
     */
    override fun showItems(
        animationAction: Int,
        availableOptions: List<SortOrder>,
        selectedOption: SortOrder
    ) {
        showDialog(animationAction, TaskSortOptionsPickerDialogFragment.newInstance(
            TaskSortOptionsPickerArguments.create(
                getString(R.string.tasks_sort_options_title),
                availableOptions,
                selectedOption
            )
        ), PICKER_TAG)
    }

    /**
     * The toolbar!! dereference throws if no toolbar has been set up.
     */
    override fun showMessage(subtitle: CharSequence) {
        toolbar!!.setSubtitle(subtitle)
    }

    override fun setupSwitcher(switcherPresenter: BaseTasksListPresenter<V, *>) {
    }

    /**
     * The compose controller shows the task-created message and receives the callback to run.
     */
    override fun onReady(action: () -> Unit) {
        entityCreatedPresenter.showDialogAt(R.string.task_created, action)
    }

    /**
     * The toolbar!! dereference throws if no toolbar has been set up.
     */
    override fun showError(title: CharSequence) {
        toolbar!!.title = title
    }

    /**
     * Only result id -1 from the clear-filter dialog triggers a refresh; other buttons and other
     * dialog tags are ignored.
     */
    override fun onButtonClick(fragmentTag: String, pendingDialogResultId: Int, data: Bundle?) {
        if (CLEAR_SAVED_FILTER_DIALOG_TAG == fragmentTag && pendingDialogResultId == -1) {
            tasksPresenter.refresh()
        }
    }

    /**
     * Shows the confirmation dialog under CLEAR_SAVED_FILTER_DIALOG_TAG so onButtonClick can
     * recognise its result.
     */
    override fun selectTab(animationCode: Int) {
        showDialog(
            animationCode,
            AlertDialogFragment.create(
                getString(R.string.clear_saved_filter_title),
                getString(R.string.tasks_clear_saved_filter_message),
                getString(R.string.general_change_sort_order),
                getString(R.string.general_cancel)
            ),
            CLEAR_SAVED_FILTER_DIALOG_TAG
        )
    }

    /**
     * Called first in initPresenters; subclasses register tasksPresenter for their view type here.
     */
    abstract fun attachPresenter()

    /**
     * In DEFAULT state the value comes from the tasks presenter, and !! throws if it returns null;
     * every other state uses the superclass value.
     */
    override fun getStartPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.DEFAULT -> tasksPresenter.getTaskCount()!!
            else -> super.getStartPosition(state)
        }
    }

    /**
     * In DEFAULT state the value comes from the tasks presenter, and !! throws if it returns null.
     */
    override fun getCenterPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.DEFAULT -> tasksPresenter.getPageNumber()!!
            else -> super.getCenterPosition(state)
        }
    }

    /**
     * In DEFAULT state the value comes from the tasks presenter, and !! throws if it returns null.
     */
    override fun getEndPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.DEFAULT -> tasksPresenter.getSortOrder()!!
            else -> super.getEndPosition(state)
        }
    }

    protected fun onTaskClicked(task: TaskItem) {
        switcherPresenter.onTaskSelected(task)
    }

    protected fun openTaskDetails(taskUiModel: TaskItem) {
        switcherPresenter.onTaskCheckMarkClick(taskUiModel, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement TaskNavigator and ProjectRemovalListener, or these
        // casts throw ClassCastException.
        navigator.setNavigator(
            ActivityNavigator(
                this,
                requireActivity() as TaskNavigator,
                requireActivity() as ProjectRemovalListener,
                requireContext()
            )
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the target after detach drops the navigator's reference to the activity.
        navigator.setNavigator(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The switcher receives every result, including those from the task creator started in
        // showFilter.
        switcherPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDismissed() {
        switcherPresenter.onRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tasks, menu)
    }

    /**
     * The host activity must implement TaskDetailsCallbacks, or this cast throws.
     */
    override fun onTaskSelected(taskId: Long, projectId: Long) {
        (hostActivity as TaskDetailsCallbacks).onTaskSelected(taskId, projectId)
    }

    /**
     * Opens a task at one of its comments; the host activity must implement TaskDetailsCallbacks.
     */
    override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) {
        (hostActivity as TaskDetailsCallbacks).onTaskMoved(taskId, projectId, commentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain a view with id toolbar.
        setupToolbar(view.findViewById(R.id.toolbar))
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        val layoutManager = ProjectsLinearLayoutManager(context)
        recyclerView.apply {
            setLayoutManager(layoutManager)
            itemAnimator = ListAdapterBase()
            // Fixed size tells RecyclerView that item changes do not resize the list itself.
            setHasFixedSize(true)
            // Reads the lateinit adapter, so onConfigureLayout must already have run.
            setAdapter(this@BaseTasksFragment.adapter)
        }
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        adapter = createAdapter(layoutInflater)
    }

    override fun showFilter(requestCode: Int, args: TaskCreatorArguments) {
        val intent = TaskCreatorActivity.createIntent(
            hostActivity,
            args
        )
        // The result comes back through onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode)
    }

    /**
     * Open so subclasses can supply another adapter; the default one pages over recyclerView.
     */
    protected open fun createAdapter(inflater: LayoutInflater): TypedRecyclerAdapter {
        val pagedAdapter = PaginatedTextFilterView(inflater, recyclerView)
        pagedAdapter.registerTypeAdapter(
            TaskItem::class.java,
            TaskItemAdapter(
                object : SwipeableItemAdapter.OnItemEventListener<TaskItem> {
                    // A row tap goes through onTaskClicked to the switcher's onTaskSelected.
                    override fun onItemEvent(position: Int, task: TaskItem) {
                        onTaskClicked(task)
                    }
                }, object : TaskItemAdapter.CheckMarkListener {
                    override fun onCheckMarkClick(taskUiModel: TaskItem) {
                        // A check-mark tap goes through openTaskDetails to the switcher's
                        // onTaskCheckMarkClick with true.
                        openTaskDetails(taskUiModel)
                    }
                }
            )
        )
        pagedAdapter.setDiffCallback(DiffCallback())
        // Stable ids let the adapter match rows to items across updates.
        pagedAdapter.setHasStableIds(true)
        return pagedAdapter
    }

}
