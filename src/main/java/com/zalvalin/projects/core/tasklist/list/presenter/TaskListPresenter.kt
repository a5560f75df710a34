package com.zalvalin.projects.core.tasklist.list.presenter

import android.app.Activity
import android.content.Intent
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.shared.domain.interactor.loading.entity.listener.DataListener
import app.shared.domain.interactor.loading.page.listener.PageListener
import project.details.ProjectFeatureListener
import app.tasklist.TaskListProvider
import app.observable.Identifiable
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.base.compose.result.intent.fromIntent
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.tasklist.creator.result.TaskListCreatorResult
import com.zalvalin.projects.core.tasklists.detail.TaskDetailModel
import com.zalvalin.projects.core.tasklists.detail.TaskDetailView
import com.zalvalin.projects.core.tasklist.list.model.TaskListItem
import com.zalvalin.projects.core.tasklist.model.TaskListItemAdapter
import com.zalvalin.projects.core.tasklist.list.model.TaskListItemProcessor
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

  override var projectId: Long = -1L
    private set

  /**
   * The cast runs on every access and throws if the delegate's store is not a
   * TaskListItemProcessor.
   */
  private val itemProcessor: TaskListItemProcessor
    get() = processorDelegate.store as TaskListItemProcessor

  init {
    // This screen shows all tasks. TaskListProjectPresenter sets the same flag to false on its
    // processor.
    itemProcessor.setAllTasksVisible(true)
  }

  override fun onProjectChanged(projectId: Long) {
    // The id goes to both interactors so that task lists and project permissions load for the same
    // project.
    this.projectId = projectId
    interactor.projectId = projectId
    projectInteractor.projectId = projectId
  }

  override fun onInitComponents() {
    registerPaginatedInteractor(interactor,
        TaskListLoadObserver())

    registerInteractor(projectInteractor, ProjectObserver())
  }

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
    processorDelegate.loadMore()
  }

  override fun getItem() {
    super.getItem()
    enabled = false
  }

  override fun getLabel() {
    super.getLabel()
    bindPresenter(entityCreatedPresenter)
  }

  override fun resetData() {
    processorDelegate.reset()
  }

  override fun onViewAttached(view: TaskDetailModel) {
    super.onViewAttached(view)
    taskListAnalytics.setLabel(view.label)

    onCreate()
    enabled = false
  }

  override fun onResume() {
    super.onResume()
    // The list reloads on every resume, in line with shouldRefreshOnResume returning true.
    refresh()
  }

  override fun onDestroy() {
    super.onDestroy()
    processorDelegate.release()
  }

  override fun startTaskListCreation() {
    // 23424 is the request code checked in onActivityResult
    view.setProgress(projectId, 23424)
  }

  /**
   * Puts a header in front of the first item and in front of every item whose
   * completion state differs from the last item that started a group.
   */
  private fun insertHeaders(items: List<Identifiable>): List<Identifiable> {
    // The header keeps the same fixed id on every rebuild, so it stays the same item across list
    // refreshes.
    val label = TitledItem(-35248L, view.completedHeaderTitle.toString())

    // Only completed groups get a header. A group of open lists starts with no header.
    val selectHeader = { item: TaskListItem ->
      when (item.isComplete) {
        true -> label
        else -> null
      }
    }

    val result = mutableListOf<Identifiable>()
    var current: Identifiable? = null
    for (next in items) {
      // The first item always starts a group. A non-TaskListItem on either side counts as the same
      // group. For example, [open, done, done, open] becomes [open, header, done, done, open].
      val sameGroup = current != null &&
          (current !is TaskListItem || next !is TaskListItem || current.isComplete == next.isComplete)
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
    // Cancelled results and results without data are dropped before the request code is checked.
    if (resultCode != Activity.RESULT_OK || data == null) return

    when (requestCode) {
      23424 -> handleCreatorResult(data.fromIntent())
    }
  }

  override fun onCreate() {
    processorDelegate.addListener(TaskListItemsObserver())
  }

  override fun bind(adapterItem: TaskListItem) {

    // A placeholder row opens task list creation instead of an existing list.
    when (TaskList.isPlaceholderId(adapterItem.id)) {
      true -> {
        taskListAnalytics.hideError()
        view.createTaskList(projectId)
      }
      else -> {
        taskListAnalytics.setLoading(adapterItem.isComplete)
        view.openTaskList(
            adapterItem.id,
            projectId,
            adapterItem.isComplete
        )
      }
    }
  }

  private inner class TaskListLoadObserver :
      PaginatedPresenter<TaskDetailModel>.ProcessedPageBinding<TaskListPage, TaskList>(
          processorDelegate, true
      ),
      DataListener,
      PageListener {

    override fun onEntityLoaded(
      data: TaskList,
      params: DataParams
    ) {
      super.onEntityLoaded(data,
          params)
      // The loaded id is stored so that updatePosition can scroll to it once the list is next
      // rebuilt.
      scrollToTaskHelper.pendingId = data.id

    }
  }

  private inner class ProjectObserver : ScreenPresenter<TaskDetailModel>.ProcessorBinding(),
      DataCallback {

    override fun onDataLoaded(
      data: Project,
      params: DataParams
    ) {
      view.setCanAddTaskLists(data.projectPermissions.canAddTaskLists)
    }
  }

  private inner class TaskListItemsObserver :
      PaginatedPresenter<TaskDetailModel>.ListBinding<TaskListItem>() {

    override fun onListReady(items: List<Identifiable>) {
      // Headers are added before the list reaches the view. The scroll position is then computed
      // from the processor's items, which have no headers.
      super.onListReady(insertHeaders(items))
      scrollToTaskHelper.updatePosition(
          view,
          itemProcessor.items
      )
    }
  }
}
