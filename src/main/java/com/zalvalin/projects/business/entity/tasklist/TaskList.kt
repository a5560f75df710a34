/*
 * Models a project's task list as a business entity with counts, status and optional defaults, and
 * reserves three IDs that mean no list, the default list, or all lists of a project. The companion
 * checks tell these reserved values apart from regular IDs, and deletion is derived from the
 * status string.
 */
package com.zalvalin.projects.business.entity.tasklist

import androidx.annotation.Keep
import app.timestamp.TimestampedEntity
import app.itemid.ProjectIdentifiable
import app.core.paging.PageItem
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
class TaskList(
		id: Long,
		override val projectId: Long,
		val milestoneId: Long?,
		val name: String,
		val description: String?,
		val position: Int,
		val isPinned: Boolean,
		val status: String,
		val isPrivate: Boolean,
		val isComplete: Boolean,
		val isTemplate: Boolean,
		override val lastModifiedAt: String?,
		val completedCount: Int,
		val uncompletedCount: Int,
		val taskListDefaultsInfo: TaskListDefaultsInfo?) : BusinessIdEntity(id), TimestampedEntity, PageItem, ProjectIdentifiable
{
	companion object
	{

		@JvmStatic
		fun isValidId(id: Long?) = BusinessIdEntity.isValidEntityId(id)
		const val NO_TASK_LIST_ID = -1L
		const val DEFAULT_TASK_LIST_ID = 0L

		/**
		 * Synthetic ID standing for all task lists of a project; it is not the ID of a real task list.
		 */
		const val ALL_TASK_LISTS_ID = -2L

		fun isRegularTaskListId(taskListId: Long?): Boolean
		{
			// Returns false for null and for the three reserved values; any other value, including
			// an unreserved negative such as -5, counts as regular.
			val specialIds = listOf(NO_TASK_LIST_ID, DEFAULT_TASK_LIST_ID, ALL_TASK_LISTS_ID)
			return taskListId != null && !(taskListId in specialIds)
		}

		fun isAllTaskListsId(taskListId: Long?): Boolean
		{
			return taskListId != null && taskListId == ALL_TASK_LISTS_ID
		}

		@JvmStatic
		fun hasTaskListId(taskListId: Long?): Boolean {
			return isRegularTaskListId(taskListId)
		}
	}

	// Only the exact, case-sensitive status "deleted" marks the list as deleted.
	override val isDeleted: Boolean
		get() = "deleted" == status
}
