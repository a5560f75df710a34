/*
 * Describes a task query across users and projects: user, project, ordering, filter, text filter,
 * included extras, subtask and today's-tasks options, and paging. Variants are built by copying
 * with some values replaced, and every copy passes through the constructor and its page check
 * again. Equality and hashing cover all twelve constructor values.
 */
package task

import app.cache.key2.PageKey
import data.access.params.TextFilterable
import data.access.params.validatePageParams

/**
 * A userId or projectId of -1 is the default, and projectIdOrNull turns a project of -1 into null.
 */
class GlobalTaskParams(
	val userId: Long = -1,
	val projectId: Long = -1,
	val orderBy: String = "manual",
	val orderMode: String = "ASC",
	val filter: String? = null,
	private val filterTerm: String? = null,
	val include: List<String> = listOf(),
	val isIncludeSubtasks: Boolean = false,
	val includeTodaysTasks: Boolean? = null,
	val useStartDatesForTodaysTasks: Boolean? = null,
	val page: Int,
	val pageSize: Int,
) : PageKey(page, pageSize), DefaultableParams, TextFilterable {

	/**
	 * This runs on every construction, including the ones made by copyWith, so the page check
	 * applies to each derived copy as well.
	 */
	init {
		validatePageParams()
	}

	override val searchText: String?
		get() = filterTerm

	// Clears the filter and the today's-tasks options, keeping everything else
	override fun withDefaults(): GlobalTaskParams {
		// The arguments are positional and must follow copyWith's parameter order. The two nulls
		// after isIncludeSubtasks fill includeTodaysTasks and useStartDatesForTodaysTasks.
		return copyWith(
			userId,
			projectId,
			orderBy,
			orderMode,
			null,
			filterTerm,
			include,
			isIncludeSubtasks,
			null, null,
			page,
			pageSize,
		)
	}

	/**
	 * Returns a copy with userId set to -1 and every other value unchanged.
	 */
	fun withoutUser(): GlobalTaskParams {
		return copyWith(
			-1,
			projectId,
			orderBy,
			orderMode,
			filter,
			filterTerm,
			include,
			isIncludeSubtasks,
			includeTodaysTasks,
			useStartDatesForTodaysTasks,
			page,
			pageSize,
		)
	}

	val projectIdOrNull: Long?
		get() {
			// For example, a projectId of 42 gives 42, while -1 gives null.
			return if (projectId == -1L) null else projectId
		}

	val includeString: String
		get() {
			// The work is done on a copy so that this object's include list stays untouched. Each
			// remove drops only the first occurrence of that name.
			val includeCopy = include.toMutableList()

			includeCopy.remove("projectNames")
			includeCopy.remove("taskListNames")

			// For example, ["projectNames", "tags", "users"] yields "tags,users".
			return includeCopy.joinToString(",")
		}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GlobalTaskParams) return false

		return userId == other.userId &&
			projectId == other.projectId &&
			orderBy == other.orderBy &&
			orderMode == other.orderMode &&
			filter == other.filter &&
			searchText == other.searchText &&
			include == other.include &&
			isIncludeSubtasks == other.isIncludeSubtasks &&
			includeTodaysTasks == other.includeTodaysTasks &&
			useStartDatesForTodaysTasks == other.useStartDatesForTodaysTasks &&
			page == other.page &&
			pageSize == other.pageSize
	}

	override fun hashCode(): Int {
		var result = userId.hashCode()
		result = 31 * result + projectId.hashCode()
		result = 31 * result + orderBy.hashCode()
		result = 31 * result + orderMode.hashCode()
		result = 31 * result + (filter?.hashCode() ?: 0)
		result = 31 * result + (searchText?.hashCode() ?: 0)
		result = 31 * result + include.hashCode()
		result = 31 * result + (if (isIncludeSubtasks) 1 else 0)
		result = 31 * result + (includeTodaysTasks?.hashCode() ?: 0)
		result = 31 * result + (useStartDatesForTodaysTasks?.hashCode() ?: 0)
		result = 31 * result + page
		result = 31 * result + pageSize
		return result
	}

	override fun toString(): String {
		return "GlobalTaskParams(userId=$userId, projectId=$projectId, orderBy=$orderBy, orderMode=$orderMode, filter=$filter, filterTerm=$searchText, include=$include, includeSubtasks=$isIncludeSubtasks, includeTodaysTasks=$includeTodaysTasks, useStartDatesForTodaysTasks=$useStartDatesForTodaysTasks, page=$page, pageSize=$pageSize)"
	}

	/**
	 * Builds a new instance from all twelve values in constructor order, so the init check runs
	 * again on the result.
	 */
	fun copyWith(
		userId: Long,
		projectId: Long,
		orderBy: String,
		orderMode: String,
		filter: String?,
		filterTerm: String?,
		include: List<String>,
		isIncludeSubtasks: Boolean,
		includeTodaysTasks: Boolean?,
		useStartDatesForTodaysTasks: Boolean?,
		page: Int,
		pageSize: Int,
	): GlobalTaskParams {
		return GlobalTaskParams(
			userId,
			projectId,
			orderBy,
			orderMode,
			filter,
			filterTerm,
			include,
			isIncludeSubtasks,
			includeTodaysTasks,
			useStartDatesForTodaysTasks,
			page,
			pageSize,
		)
	}
}
