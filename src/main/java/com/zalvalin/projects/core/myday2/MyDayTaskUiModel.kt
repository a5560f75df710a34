/*
 * Task row for My Day that adds a project id and a breadcrumb path to the base task item.
 */
package com.zalvalin.projects.core.myday2

import com.zalvalin.projects.core.task.item.TaskCheckState
import com.zalvalin.projects.core.task.item.TaskItemBase

class MyDayTaskUiModel(
  private val taskId: Long,
  val projectId: Long,
  title: String,
  order: Int,
  position: Int,
  state: TaskCheckState,
  isPrivate: Boolean,
  val path: String
) : TaskItemBase(taskId, title, order, position, state, isPrivate) {
  /**
   * Change tracking also requires equal project ids and equal paths, on top of the base checks.
   */
  override fun isTracked(other: Any): Boolean {
    return super.isTracked(other)
        && other is MyDayTaskUiModel
        && projectId == other.projectId
        && path == other.path
  }

  override val id: Long
    get() = taskId
}
