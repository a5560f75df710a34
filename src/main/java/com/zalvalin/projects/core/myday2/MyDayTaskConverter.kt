/*
 * Turns MyDayTask entities into MyDayTaskUiModel rows. It derives the priority colour and the
 * check state, and joins the project, list and optional parent names into a breadcrumb path.
 */
package com.zalvalin.projects.core.myday2

import converter.EntityMapper

import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo

import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper

class MyDayTaskConverter(private val taskStateConverter: TaskCheckStateMapper)
  : EntityMapper<MyDayTask, MyDayTaskUiModel> {

  fun buildPath(additionalInfo: MyDayTaskInfo): String {
    // With project "Web", list "Backlog" and parent "Login", the result is "Web > Backlog >
    // Login". Without a parent it stops at "Web > Backlog".
    val parentSuffix = additionalInfo.parentTaskName?.let { " > $it" } ?: ""
    return "${additionalInfo.projectName} > ${additionalInfo.taskListName}$parentSuffix"
  }

  override fun map(entity: MyDayTask): MyDayTaskUiModel {
    return MyDayTaskUiModel(
        entity.id,
        entity.projectId,
        entity.name,
        entity.additionalInfo.displayOrder,
        TaskPriority.fromKey(entity.state.priority).colorRes,
        taskStateConverter.map(entity),
        entity.permissions.isPrivate,
        buildPath(entity.additionalInfo)
    )
  }
}
