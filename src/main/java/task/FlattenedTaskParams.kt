/*
 * Carries a project id, page, page size and optional filter term for a paged query. Equality and
 * hashing cover all four values, so two instances built from the same arguments compare and hash
 * alike.
 */
package task

import app.cache.key2.PageKey
import data.access.params.TextFilterable

class FlattenedTaskParams(
	val projectId: Long,
	val page: Int,
	val pageSize: Int,
	private val filterTerm: String? = null,
) : PageKey(page, pageSize), TextFilterable {

	override val searchText: String?
		get() = filterTerm

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FlattenedTaskParams) return false

		return projectId == other.projectId &&
			page == other.page &&
			pageSize == other.pageSize &&
			searchText == other.searchText
	}

	override fun hashCode(): Int {
		var result = projectId.hashCode()
		result = 31 * result + page
		result = 31 * result + pageSize
		// A null filter term adds 0 to the hash, which agrees with equals, where two null terms
		// count as equal.
		result = 31 * result + (searchText?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "FlattenedTaskParams(projectId=$projectId, page=$page, pageSize=$pageSize, filterTerm=$searchText)"
	}
}
