/*
 * Describes one page of projects, filtered by status and sorted by a field and direction, with an
 * optional search term exposed as searchText. A shared DEFAULT instance and a two-argument
 * constructor cover the common cases. All six values take part in equality and hashing.
 */
package app.project

import app.cache.key2.PageKey
import data.access.params.TextFilterable

class ProjectParams(
  val page: Int,
  val pageSize: Int,
  val status: String = "ACTIVE",
  val orderBy: String = "starredName",
  val orderMode: String = "ASC",
  private val filterTerm: String? = null
) : PageKey(page, pageSize), TextFilterable {

  companion object {
    /**
     * Page 1 with 50 per page and status "ALL"; every other field keeps its default.
     */
    val DEFAULT = ProjectParams(1, 50, "ALL")
  }

  /**
   * A call with two arguments resolves here rather than to the primary constructor with its
   * defaults; the values passed match those defaults, so the result is the same.
   */
  constructor(page: Int, pageSize: Int) : this(page, pageSize, "ACTIVE", "starredName", "ASC", null)

  override val searchText: String? get() = filterTerm

  override fun equals(other: Any?) = this === other || (other is ProjectParams &&
    page == other.page && pageSize == other.pageSize && status == other.status &&
    orderBy == other.orderBy && orderMode == other.orderMode && searchText == other.searchText)

  override fun hashCode() =
    ((((((page * 31 + pageSize) * 31 + status.hashCode()) * 31 + orderBy.hashCode()) * 31 +
      orderMode.hashCode()) * 31) + (searchText?.hashCode() ?: 0))

  override fun toString() = "ProjectParams(page=$page, pageSize=$pageSize, status=$status, " +
      "orderBy=$orderBy, orderMode=$orderMode, filterTerm=$searchText)"
}
