package com.zalvalin.projects.core.task.list.presenter

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.cache.draft.listener.DraftItemListener
import app.cache.sync.ListingSource
import app.interactor.params.DataParams
import app.core.paging.Page
import app.core.paging.PageSource
import app.observable.Identifiable
import app.people.info.PersonInfoListPresenter
import app.tasks.contract.TaskListContract as TaskListInteractor
import app.tasks.contract.TaskListContract.SortOrder
import app.tasks.contract.TaskListContract.TaskSelectionListener
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskInfo
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.filter.picker.model.ProjectTasksFilterPickerArguments
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.list.TasksView
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskProcessor
import com.zalvalin.projects.core.filter.text.presenter.TextFilterPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.tasksort.result.TaskSortOptionsPickerResult
import com.zalvalin.projects.core.ui.mention.MentionCallbacks
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController

/**
 * The screen side of a task list: pages the interactor's tasks through the processor (each task
 * with its assignees) into the view's rows, toggles completed tasks, applies saved filters and
 * completes a task from its check mark.
 */
abstract class TaskListPresenter2<V : TasksView, Page : app.core.paging.Page<Entity>, Entity, Item : TaskItem>(
    interactor: TaskListInteractor<Page, Entity, *>,
    private val textInteractor: Any,
    private val peopleInfoInteractor: PersonInfoListPresenter,
    private val taskProcessor: LazyListProcessorDelegate<Entity, Item>,
    private val comparator: CompositeTaskComparator,
    private val hapticFeedbackController: HapticFeedbackController,
    private val scrollToTaskHelper: ItemScrollPresenter<Item>
) : PaginatedPresenter<V>(), BaseTaskListPresenter<V>, MentionCallbacks where Entity : TaskInfo, Entity : PageSource {

    /**
     * Pages of the interactor's tasks; also hears its filter changes.
     */
    open inner class TaskPagingCallback : ProcessedPageBinding<Page, Entity>(taskProcessor, true),
        TaskSelectionListener<Page, Entity> {

        /**
         * The tasks' assignee ids go to the people interactor, whose people fill the rows.
         */
        override fun dispatchData(data: List<Entity>, forceRefresh: Boolean) {
            sent.addAll(data)
            peopleInfoInteractor.loadPersonInfos(data.flatMap { it.assigneesIds })
            peopleInfoInteractor.setEnabled(forceRefresh)
            super.dispatchData(data, forceRefresh)
        }

        /**
         * The tasks sent since the rows were last reset; once their people load they are sent
         * again, so that their rows are made anew with the assignees.
         */
        val sent = mutableListOf<Entity>()

        fun resend() {
            if (sent.isNotEmpty()) super.dispatchData(sent.toList(), false)
        }

        override fun onTaskUpdated(task: Entity, opt: DataParams) {
            onEntity(task, opt)
        }

        override fun onTasksLoaded() = Unit

        /**
         * The interactor's retained order of the page's tasks, which a saved filter's rows follow.
         */
        override fun countKeys(map: Map<Long, Int>) {
            comparator.countKeys(map)
            taskProcessor.sort(comparator)
        }

        override fun addFilter(savedFilter: SavedFilter) = applySavedFilter(savedFilter, false)

        override fun removeFilter(savedFilter: SavedFilter) = applySavedFilter(null, false)

        override fun clearFilters() = applySavedFilter(null, true)
    }

    private inner class TaskItemsBinding : ListBinding<Item>() {
        override fun onListReady(data: MutableList<Identifiable>) {
            val items = processTasks(data).toMutableList()
            super.onListReady(items)
            @Suppress("UNCHECKED_CAST")
            scrollToTaskHelper.updatePosition(requireView(), items as List<Item>)
        }
    }

    /**
     * The assignees of the shown tasks, loaded by their ids.
     */
    private inner class AssigneesBinding :
        SecondaryKeyBinding<PersonInfo>(taskProcessor, BaseTaskProcessor.assigneesKey, true),
        PersonInfoListPresenter.PersonInfoListListener {

        override fun onData(entity: List<PersonInfo>, params: DataParams) {
            super.onData(entity, params)
            pagingCallback?.resend()
        }
    }

    private var pagingCallback: TaskPagingCallback? = null

    private inner class CompletionFeedback :
        HapticErrorPresenter<List<Long>, Task>(hapticFeedbackController, this, R.string.tasks_complete_error) {
        override val presenter: DialogController
            get() = requireView()
    }

    private val tasksListInteractor = interactor

    /**
     * The search term of a list that is also a text filter screen; its interactor pages the
     * matching tasks.
     */
    private val textFilterDelegate by lazy {
        TextFilterPresenter<Entity, Item>(textInteractor as ListingSource<*, *, *>, this, this)
    }

    /**
     * Loads the tasks shown here; subclasses may hand out a narrower type.
     */
    open val tasksInteractor: TaskListInteractor<Page, Entity, *>
        get() = tasksListInteractor

    open val tasksFilterInteractor: TaskListInteractor<Page, Entity, *>
        get() = tasksInteractor

    open val tasksSortInteractor: TaskListInteractor<Page, Entity, *>
        get() = tasksInteractor

    private var completedCount = 0L

    private var filterVisible = false

    /**
     * True while the list shows completed tasks as well.
     */
    protected val isShowCompleted: Boolean
        get() = tasksFilterInteractor.isEmpty()

    /**
     * Picks the empty state for a list with this many completed tasks.
     */
    protected fun applyEmptyStyle(completedTasks: Number) {
        completedCount = completedTasks.toLong()
    }

    /**
     * The filter picker's arguments for this list.
     */
    protected open val filterOptions: ProjectTasksFilterPickerArguments
        get() = ProjectTasksFilterPickerArguments(projectId)

    /**
     * Loads whatever the list shows beside its tasks (its task list, its parent task).
     */
    protected abstract fun fetchTasks(forceRefresh: Boolean)

    protected open fun processTasks(tasks: List<Identifiable>): List<Identifiable> = tasks

    open fun applySavedFilter(savedFilter: SavedFilter?, force: Boolean) {
        comparator.shouldUseRetainedOrder = savedFilter != null
        taskProcessor.sort(comparator)
        if (force) {
            tasksInteractor.refresh()
        }
    }

    override fun getProjectId(): Long = tasksInteractor.getProjectId()

    override fun onProjectChanged(projectId: Long) = applyProjectId(projectId)

    protected open fun applyProjectId(projectId: Long) {
        tasksInteractor.onProjectChanged(projectId)
    }

    override fun onInitComponents() {
        @Suppress("UNCHECKED_CAST")
        registerPaginatedInteractor(
            tasksInteractor as TaskListInteractor<Page, Entity, TaskSelectionListener<Page, Entity>>,
            createPagingCallback().also { pagingCallback = it }
        )
        bindInteractor(peopleInfoInteractor, AssigneesBinding())
        tasksInteractor.onAssigneesLoaded(CompletionFeedback() as DraftItemListener<List<Long>, Task>)
    }

    /**
     * The listener of the interactor's pages; a list that hears more of its interactor extends it.
     */
    protected open fun createPagingCallback(): TaskPagingCallback = TaskPagingCallback()

    override fun create() {
        taskProcessor.sort(comparator)
        taskProcessor.addLoadListener(TaskItemsBinding())
    }

    override fun onViewCreated(view: V) {
        super.onViewCreated(view)
        textFilterDelegate.attachView(view)
    }

    override fun attachView(view: V) {
        super.attachView(view)
        create()
        fetchTasks(false)
        setEnabled(false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tasksInteractor.setEnabled(enabled)
    }

    override fun refresh() {
        taskProcessor.refresh()
    }

    override fun loadMore() {
        taskProcessor.count
    }

    override fun destroy() {
        taskProcessor.reset()
    }

    override fun resetData() {
        taskProcessor.reset()
        pagingCallback?.sent?.clear()
    }

    override fun shouldRefreshOnResume() = true

    /**
     * The rows are processed again on each resume (refresh would release the processor's
     * listener, which create added).
     */
    override fun onResume() {
        super.onResume()
        loadMore()
    }

    /**
     * The check mark completes an open task and reopens a completed one.
     */
    override fun onTaskCheckMarkClick(task: TaskItem, action: Boolean) {
        if (!task.canBeCompleted()) return
        val completed = !task.state.isCompleted
        scrollToTaskHelper.setPendingId(task.id)
        tasksInteractor.setCompleted(task.id, completed)
    }

    override fun onTaskSelected(task: TaskItem) {
        requireView().onTaskSelected(task.id, projectId)
    }

    /**
     * The completed-tasks action: shows or hides the completed tasks.
     */
    override fun onTaskDeleted() {
        val showCompleted = tasksFilterInteractor.toggleCompletedTasks()
        comparator.showCompletedTasks = showCompleted
        taskProcessor.sort(comparator)
        requireView().setItemChecked(getViewMode(), false)
    }

    override fun onRefresh() = Unit

    fun setTitle2(title: CharSequence?) = textFilterDelegate.setTitle2(title)

    fun insertMention(emptyState: LoadStatus) = textFilterDelegate.insertMention(emptyState)

    fun isMentionEnabled() = textFilterDelegate.isMentionEnabled()

    fun isSearchVisible() = textFilterDelegate.isSearchVisible()

    override fun onMentionFilter(filterString: CharSequence?) = Unit

    override fun onMentionShown() = Unit

    override fun onCommentCancelled() = Unit

    override fun onCommentEdited() = Unit

    override fun onCommentPosted() = Unit

    /**
     * The task creator opened from this list (request code 9870) hands back RESULT_OK once its
     * task is made; the list loads again so the new task shows. The sort picker (request 0) hands
     * back the picked order; the list reloads in it, and the rows of an order that the server
     * sorts keep the server's order.
     */
    override fun onActivityResult(requestId: Int, resultCode: Int, data: Intent?) {
        if (requestId == 9870 && resultCode == Activity.RESULT_OK) setEnabled(true)
        val result = data?.getParcelableExtra<Parcelable>("key_result") as? TaskSortOptionsPickerResult
        if (requestId != 0 || resultCode != Activity.RESULT_OK || result == null) return
        val order = SortOrder.fromIndex(result.selectedItemId)
        tasksSortInteractor.sortOption = order
        comparator.shouldUseRetainedOrder = order.flattenable
        resetData()
        tasksInteractor.refresh()
        setEnabled(false)
    }

    override fun getViewMode(): Int =
        if (isShowCompleted) R.string.tasks_hide_completed else R.string.tasks_show_completed

    override fun isTaskListEmpty(): Boolean = !isDataLoaded()

    override fun getTaskCount(): Int = R.drawable.ic_empty_task_lists

    override fun getPageNumber(): Int =
        if (completedCount > 0) R.string.tasks_all_completed_message else R.string.tasks_empty_message

    override fun getSortOrder(): Int = R.string.tasks_empty_title

    /**
     * The sort action: offers the interactor's sort options with the current one selected.
     */
    override fun showLoadingIndicator() {
        requireView().showItems(0, tasksSortInteractor.getSortOptions(), tasksSortInteractor.sortOption)
    }

    override fun hideLoading() = Unit

    override fun refreshTasks() {
        tasksInteractor.refresh()
    }

    override fun setFilterVisible(active: Boolean) {
        filterVisible = active
    }
}
