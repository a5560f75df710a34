package com.zalvalin.projects.core.tasklist.list.presenter

import app.shared.domain.interactor.loading.entity.listener.DataListener
import app.shared.domain.interactor.loading.page.listener.PageListener
import app.shared.domain.interactor.tasklist.TaskListSearchInteractor
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.tasklists.detail.TaskDetailModel
import com.zalvalin.projects.core.tasklists.detail.TaskDetailPresenter
import com.zalvalin.projects.core.tasklist.list.model.TaskListItem
import com.zalvalin.projects.core.tasklist.model.TaskListItemAdapter
import com.zalvalin.projects.core.tasklist.list.model.TaskListItemProcessor
import kotlin.properties.Delegates

class TaskListProjectPresenter(
  private val interactor: TaskListSearchInteractor,
  private val processor: TaskListItemAdapter
) : BaseTextFilterPresenter<TaskList, TaskListPage, TaskListItem, TaskDetailModel>(interactor),
    TaskDetailPresenter {

  /**
   * The new id is pushed to the search interactor only when it changes, so the initial -1 is never
   * sent.
   */
  private var projectId: Long by Delegates.observable(-1L) { _, oldValue, newValue ->
    if(newValue == oldValue) return@observable

    interactor.projectId = newValue
  }

  /**
   * This screen hides some tasks, unlike TaskListPresenter, which sets this flag to true.
   */
  init {
    (processor.store as TaskListItemProcessor).setAllTasksVisible(false)
  }

  /**
   * The base class gets the item adapter here, while the search interactor goes to its
   * constructor.
   */
  override fun createInteractor() = processor

  override fun onInitComponents() {
    registerPaginatedInteractor(interactor, TaskListLoader())
  }

  override fun onProjectChanged(projectId: Long) {
    // The qualified this assigns the property, which triggers the observer, rather than the
    // parameter.
    this@TaskListProjectPresenter.projectId = projectId
  }


  private inner class TaskListLoader :
      PaginatedPresenter<TaskDetailModel>.ProcessedPageBinding<TaskListPage, TaskList>(processor, true),
      DataListener,
      PageListener
}
