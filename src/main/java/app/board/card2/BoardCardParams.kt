/*
 * Carries paging, a project id, a column id, a sort field and a sort direction, and passes page
 * and page size to PageKey. A zero column id is rejected at construction, and all six values are
 * compared, hashed and printed.
 */
package app.board.card2

import app.cache.key2.PageKey

class BoardCardParams(
	val page: Int,
	val pageSize: Int,
	val projectId: Long,
	val columnId: Long,
	val orderBy: String = "manual",
	val orderMode: String = "ASC"
) : PageKey(
	page,
	pageSize
) {
	/**
	 * check throws IllegalStateException for columnId 0, so no instance with that value can exist;
	 * negative ids pass.
	 */
	init {
		check(columnId != 0L) { "0 is not an accepted value" }
	}

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is BoardCardParams) return false

			if (page != other.page) return false
			if (pageSize != other.pageSize) return false
			if (projectId != other.projectId) return false
			if (columnId != other.columnId) return false
			// The string comparison is case-sensitive, so "asc" and the default "ASC" make
			// different instances.
			if (orderBy != other.orderBy) return false
			if (orderMode != other.orderMode) return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = page
		result = 31 * result + pageSize
		result = 31 * result + projectId.hashCode()
		result = 31 * result + columnId.hashCode()
		result = 31 * result + orderBy.hashCode()
		result = 31 * result + orderMode.hashCode()
		return result
	}

	override fun toString(): String {
		return ""
			.plus("BoardCardParams")
			.plus("(")
			.plus("page=").plus(page)
			.plus(", pageSize=").plus(pageSize)
			.plus(", projectId=").plus(projectId)
			.plus(", columnId=").plus(columnId)
			.plus(", orderBy=").plus(orderBy)
			.plus(", orderMode=").plus(orderMode)
			.plus(")")
	}
}
