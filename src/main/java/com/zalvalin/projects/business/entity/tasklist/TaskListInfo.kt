/*
 * A small snapshot of a task list holding only its ID, project and name; of copies these three
 * from a full TaskList.
 */
package com.zalvalin.projects.business.entity.tasklist

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class TaskListInfo(
		override val id: Long,
		val projectId: Long,
		val name: String) : BusinessIdEntity(id)
{
	companion object
	{
		fun of(taskList: TaskList): TaskListInfo = TaskListInfo(taskList.id, taskList.projectId, taskList.name)
	}
}
