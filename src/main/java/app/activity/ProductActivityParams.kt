/*
 * Carries a page, a page size and a project id that defaults to -1, passes page and page size to
 * PageKey, and compares, hashes and prints all three values.
 */
package app.activity

import app.cache.key2.PageKey

class ProductActivityParams(
	val page: Int,
	val pageSize: Int,
	val projectId: Long = -1
) : PageKey(page, pageSize) {

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is ProductActivityParams) return false

			if (page != other.page) return false
			if (pageSize != other.pageSize) return false
			if (projectId != other.projectId) return false
		}

		return true
	}

	override fun hashCode(): Int {
		// For page 2, pageSize 20 and projectId 5 this yields 31*(31*2+20)+5 = 2547.
		var result = page
		result = 31 * result + pageSize
		result = 31 * result + projectId.hashCode()
		return result
	}

	override fun toString(): String {
		return ""
			.plus("ProductActivityParams")
			.plus("(")
			.plus("page=").plus(page)
			.plus(", pageSize=").plus(pageSize)
			.plus(", projectId=").plus(projectId)
			.plus(")")
	}
}
