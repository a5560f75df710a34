/*
 * Presents a text-filterable, paginated list of a project's task lists with the all-tasks row
 * hidden. Setting the project id through onProjectChanged goes through an observable delegate that
 * forwards the id to the interactor only when it changes. Pages are processed by the same adapter
 * that createInteractor returns.
 */
package com.zalvalin.projects.core.tasklist.list.presenter

import app.tasklist.TaskListPresenter2
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.tasklists.detail.TaskDetailModel
import com.zalvalin.projects.core.tasklists.detail.TaskDetailPresenter
import com.zalvalin.projects.core.tasklist.model.TaskListItem
import com.zalvalin.projects.core.tasklist.model.TaskListItemAdapter
import com.zalvalin.projects.core.tasklist.model.TaskListItemProcessor
import kotlin.properties.Delegates

class TaskListProjectPresenter(
  private val interactor: TaskListPresenter2,
  private val processor: TaskListItemAdapter
) : BaseTextFilterPresenter<TaskList, TaskListPage, TaskListItem, TaskDetailModel>(interactor),
    TaskDetailPresenter {

  /**
   * Starts at -1, and setting the same id twice, for example 5 then 5, makes only one interactor
   * call.
   */
  private var currentProjectId: Long by Delegates.observable(-1L) { _, oldValue, newValue ->
    if(newValue == oldValue) return@observable

    interactor.onProjectChanged(newValue)
  }

  /**
   * Hides the all-tasks row that TaskListPresenter shows, and throws ClassCastException if primary
   * is another type.
   */
  init {
    (processor.primary as TaskListItemProcessor).setAllTasksVisible(false)
  }

  override fun createInteractor() = processor

  override fun onInitComponents() {
    registerPaginatedInteractor(interactor, TaskListLoader())
  }

  override fun getProjectId(): Long = currentProjectId

  override fun onProjectChanged(projectId: Long) {
    this@TaskListProjectPresenter.currentProjectId = projectId
  }


  /**
   * Binds loaded pages to the same processor, with the same flag that TaskListPresenter's loader
   * passes.
   */
  private inner class TaskListLoader :
      PaginatedPresenter<TaskDetailModel>.ProcessedPageBinding<TaskListPage, TaskList>(processor, true)
}
