/*
 * Presents one project's task lists as a paginated list. Loaded pages go through the item adapter,
 * and a header is inserted before the completed items before the list reaches the view.
 * onProjectChanged stores the project id and forwards it to the list interactor and the project
 * interactor, and the project callback shows or hides the add action. attachView registers the
 * items listener through create, and destroy resets the adapter. onAddClicked passes the project
 * id with request code 23424 to the view, and a matching OK result is handed to the compose
 * controller.
 */
package com.zalvalin.projects.core.tasklist.list.presenter

import android.app.Activity
import android.content.Intent
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import project.details.ProjectFeatureListener
import app.tasklist.TaskListProvider
import app.observable.Identifiable
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.tasklist.creator.result.TaskListCreatorResult
import com.zalvalin.projects.core.tasklists.detail.TaskDetailModel
import com.zalvalin.projects.core.tasklists.detail.TaskDetailView
import com.zalvalin.projects.core.tasklist.model.TaskListItem
import com.zalvalin.projects.core.tasklist.model.TaskListItemAdapter
import com.zalvalin.projects.core.tasklist.model.TaskListItemProcessor
import com.zalvalin.projects.core.tasklist.tracking.TaskDetailOptionsView

class TaskListPresenter(
  private val processorDelegate: TaskListItemAdapter,
  private val interactor: TaskListProvider,
  private val projectInteractor: ProjectFeatureListener,
  private val entityCreatedPresenter: ComposeController,
  private val scrollToTaskHelper: ItemScrollPresenter<TaskListItem>,
  private val taskListAnalytics: TaskDetailOptionsView
) : PaginatedPresenter<TaskDetailModel>(),
  TaskDetailView {

  /**
   * Stays -1 until onProjectChanged supplies a project, and getProjectId returns it unchanged.
   */
  private var currentProjectId: Long = -1L

  override fun getProjectId(): Long = currentProjectId

  /**
   * Read and cast again on every access, so it throws ClassCastException if the adapter's primary
   * is not a TaskListItemProcessor.
   */
  private val itemProcessor: TaskListItemProcessor
    get() = processorDelegate.primary as TaskListItemProcessor

  init {
    // This screen shows the all-tasks row, while TaskListProjectPresenter sets the same flag to
    // false.
    itemProcessor.setAllTasksVisible(true)
  }

  /**
   * Stores the id and forwards it to both interactors, so the list and the project permissions
   * refer to the same project.
   */
  override fun onProjectChanged(projectId: Long) {
    this.currentProjectId = projectId
    interactor.onProjectChanged(projectId)
    projectInteractor.onProjectChanged(projectId)
  }

  /**
   * Task list pages flow through TaskListLoadObserver into the adapter, and project data goes to
   * ProjectObserver, which controls the add action.
   */
  override fun onInitComponents() {
    registerPaginatedInteractor(interactor,
        TaskListLoadObserver())

    bindInteractor(projectInteractor, ProjectObserver())
  }

  /**
   * Passes the new list's id and its project id to the compose controller's removeItem.
   */
  private fun handleCreatorResult(result: TaskListCreatorResult) {
    entityCreatedPresenter.removeItem(
        result.newTaskListId,
        result.projectId
    )
  }

  override fun shouldRefreshOnResume() = true

  override fun refresh() {
    processorDelegate.refresh()
  }

  override fun loadMore() {
    processorDelegate.count
  }

  override fun onResumeAfterBackground() {
    super.onResumeAfterBackground()
    setEnabled(false)
  }

  override fun getLabel() {
    super.getLabel()
    bindPresenter(entityCreatedPresenter)
  }

  override fun resetData() {
    processorDelegate.reset()
  }

  /**
   * The screen name comes from the view's label, and create then attaches the listener that routes
   * processed lists through insertHeaders.
   */
  override fun attachView(view: TaskDetailModel) {
    super.attachView(view)
    taskListAnalytics.setScreenName(view.label)

    create()
    setEnabled(false)
  }

  override fun onResume() {
    super.onResume()
    // The list reprocesses on every resume, in line with shouldRefreshOnResume returning true
    // (refresh would release the processor's listener).
    loadMore()
  }

  override fun destroy() {
    processorDelegate.reset()
  }

  override fun onAddClicked() {
    // 23424 is the request code checked in onActivityResult
    requireView().setProgress(projectId, 23424)
  }

  /**
   * Puts a header in front of the first item and in front of every item whose
   * completion state differs from the last item that started a group.
   */
  private fun insertHeaders(items: List<Identifiable>): List<Identifiable> {
    val label = TitledItem(-35248L, requireView().completedSectionTitle.toString())

    // Only complete items map to the label, so a group of incomplete items gets no header.
    val selectHeader = { item: TaskListItem ->
      when (item.isComplete()) {
        true -> label
        else -> null
      }
    }

    val result = mutableListOf<Identifiable>()
    var current: Identifiable? = null
    // current is the item that opened the current group. For example, with completion flags false,
    // false, true, true, the first item opens a group with no header and the second matches it.
    // The third differs, so the label goes before it, and the fourth matches. That gives five
    // entries. If a non-TaskListItem opens the first group, every later item counts as the same
    // group and no header is added.
    for (next in items) {
      val sameGroup = current != null &&
          (current !is TaskListItem || next !is TaskListItem || current.isComplete() == next.isComplete())
      if (!sameGroup) {
        val header = (next as? TaskListItem)?.let(selectHeader)
        header?.let { result += it }
        current = next
      }
      result += next
    }
    return result
  }


  override fun onActivityResult(
    requestCode: Int, resultCode: Int,
    data: Intent?
  ) {
    // Cancelled results and results without an intent are ignored for every request code.
    if (resultCode != Activity.RESULT_OK || data == null) return

    when (requestCode) {
      // The as cast throws ClassCastException if the intent yields a different result type.
      23424 -> handleCreatorResult(ResultKey.fromIntent(data) as TaskListCreatorResult)
    }
  }

  override fun create() {
    processorDelegate.addLoadListener(TaskListItemsObserver())
  }

  override fun bind(adapterItem: TaskListItem) {

    // The all task lists row opens the project's tasks instead of one list.
    when (TaskList.isAllTaskListsId(adapterItem.id)) {
      true -> {
        taskListAnalytics.hideError()
        requireView().openTask(projectId)
      }
      else -> {
        // The item's completion flag goes to both the analytics view and showTasks, so both see
        // the same state.
        taskListAnalytics.setLoading(adapterItem.isComplete())
        requireView().showTasks(
            adapterItem.id,
            projectId,
            adapterItem.isComplete()
        )
      }
    }
  }

  private inner class TaskListLoadObserver :
      PaginatedPresenter<TaskDetailModel>.ProcessedPageBinding<TaskListPage, TaskList>(
          processorDelegate, true
      ) {

    override fun onEntity(
      data: TaskList,
      params: DataParams
    ) {
      super.onEntity(data,
          params)
      // Each loaded TaskList's id becomes the pending scroll target, which updatePosition in
      // TaskListItemsObserver later uses.
      scrollToTaskHelper.setPendingId(data.id)

    }
  }

  private inner class ProjectObserver : ScreenPresenter<TaskDetailModel>.ProcessorBinding(),
      DataCallback<Project> {

    override fun onData(
      data: Project,
      params: DataParams
    ) {
      // The add action is visible only when the project's permissions allow adding task lists.
      requireView().setVisible(data.projectPermissions.canAddTaskLists)
    }
  }

  private inner class TaskListItemsObserver :
      PaginatedPresenter<TaskDetailModel>.ListBinding<TaskListItem>() {

    override fun onListReady(items: MutableList<Identifiable>) {
      // Headers are added before the list reaches the view. The scroll position is then computed
      // from the same list, headers included.
      val itemsWithHeaders = insertHeaders(items).toMutableList()
      super.onListReady(itemsWithHeaders)
      // Only ids are read, so the header rows may stand in the list of task list items.
      @Suppress("UNCHECKED_CAST")
      scrollToTaskHelper.updatePosition(
          requireView(),
          itemsWithHeaders as List<TaskListItem>
      )
    }
  }
}
