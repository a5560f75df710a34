/*
 * Describes a task query scoped by project, task list or parent task, with paging, ordering,
 * section, extra filter options, a text filter and a personal-tasks flag. Construction runs
 * validate, which checks paging and then throws IllegalArgumentException for scope and ordering
 * combinations that cannot go together. A built instance therefore already meets those rules.
 * Equality and hashing cover all twelve constructor values.
 */
package task

import app.cache.key2.PageKey
import app.text.TextUtils2
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy
import com.zalvalin.projects.business.entity.tasklist.TaskList
import data.access.params.TextFilterable
import data.access.params.validatePageParams

class TaskParams(
	@JvmField val projectId: Long = -1,
	@JvmField val taskListId: Long = -1,
	@JvmField val parentTaskId: Long = 0L,
	val page: Int,
	val pageSize: Int,
	@JvmField val orderBy: String = "manual",
	@JvmField val orderMode: String = "ASC",
	val isRequireRetainedOrder: Boolean = false,
	@JvmField val section: String? = null,
	@JvmField val filterParams: TaskFilterParams = TaskFilterParams.empty,
	private val filterTerm: String? = null,
	val isPersonalTasks: Boolean = false,
) : PageKey(page, pageSize), TextFilterable {

	init {
		validate()
	}

	/**
	 * The checks run in the order written, and the first rule broken throws.
	 */
	private fun validate() {
		validatePageParams()

		val hasTaskList = TaskList.isRegularTaskListId(taskListId)
		// A regular task list is only accepted together with a valid project id.
		if (hasTaskList && !Project.isValidProjectId(projectId)) {
			throw IllegalArgumentException("Can't specify task list without project id")
		}

		val hasParentTask = TaskHierarchy.isValidTaskId(parentTaskId)
		// A parent task must scope the query on its own. It cannot be combined with a valid
		// project id or a regular task list id.
		if (hasParentTask && (Project.isValidProjectId(projectId) || TaskList.isRegularTaskListId(taskListId))) {
			throw IllegalArgumentException("Can't specify 'parent task' and any of project and task list ids")
		}

		// Asking for subtasks is also refused when a parent task is already given.
		if (hasParentTask && filterParams.isGetSubTasks) {
			throw IllegalArgumentException("Can't specify 'parent task' and 'get subtasks' in same params")
		}

		// With orderBy "active", the only accepted orderMode is "ASC"; for example, "active" with
		// "DESC" throws.
		if ("active" == orderBy && "ASC" != orderMode) {
			throw IllegalArgumentException("Order mode is ignored when using 'ACTIVE_FIRST' as ordering")
		}

		// A "RETAINED" orderMode is refused when TextUtils2.isNullOrEmpty reports the section as
		// null or empty.
		if ("RETAINED" == orderMode && TextUtils2.isNullOrEmpty(section)) {
			throw IllegalArgumentException("A section must not be null or empty when 'orderMode' is retained")
		}
	}

	override val searchText: String?
		get() = filterTerm

	override fun toString(): String {
		return "TaskParams(projectId=$projectId, " +
			"taskListId=$taskListId, " +
			"parentTaskId=$parentTaskId, " +
			"page=$page, " +
			"pageSize=$pageSize, " +
			"orderBy=$orderBy, " +
			"orderMode=$orderMode, " +
			"requireRetainedOrder=$isRequireRetainedOrder, " +
			"section=$section, " +
			"filterParams=$filterParams, " +
			"filterTerm=$searchText, " +
			"getPersonalTasks=$isPersonalTasks)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TaskParams) return false

		return projectId == other.projectId &&
			taskListId == other.taskListId &&
			parentTaskId == other.parentTaskId &&
			page == other.page &&
			pageSize == other.pageSize &&
			orderBy == other.orderBy &&
			orderMode == other.orderMode &&
			isRequireRetainedOrder == other.isRequireRetainedOrder &&
			section == other.section &&
			filterParams == other.filterParams &&
			searchText == other.searchText &&
			isPersonalTasks == other.isPersonalTasks
	}

	/**
	 * Mirrors equals value for value, with booleans folded to 1 or 0, so equal params produce
	 * equal hashes.
	 */
	override fun hashCode(): Int {
		var result = projectId.hashCode()
		result = 31 * result + taskListId.hashCode()
		result = 31 * result + parentTaskId.hashCode()
		result = 31 * result + page
		result = 31 * result + pageSize
		result = 31 * result + orderBy.hashCode()
		result = 31 * result + orderMode.hashCode()
		result = 31 * result + (if (isRequireRetainedOrder) 1 else 0)
		result = 31 * result + (section?.hashCode() ?: 0)
		result = 31 * result + filterParams.hashCode()
		result = 31 * result + (searchText?.hashCode() ?: 0)
		result = 31 * result + (if (isPersonalTasks) 1 else 0)
		return result
	}
}
