/*
 * Describes one page of a project's notebooks, with a sort field, a sort direction and an optional
 * search term exposed as searchText. Page values are checked at construction. Equality and hashing
 * cover all six values, so two instances are equal only when every one of them matches.
 */
package app.notebook

import app.cache.key2.PageKey
import data.access.params.TextFilterable
import data.access.params.validatePageParams

class NotebookParams(
  val page: Int,
  val pageSize: Int,
  val projectId: Long,
  val orderBy: OrderBy = OrderBy.NAME,
  val orderMode: String = "ASC",
  private val filterTerm: String? = null
) : PageKey(page, pageSize), TextFilterable {

  /**
   * Runs the shared page check during construction, before any caller can hold the instance.
   */
  init { validatePageParams() }

  override val searchText: String? get() = filterTerm

  override fun equals(other: Any?) = this === other || (other is NotebookParams &&
    page == other.page && pageSize == other.pageSize && projectId == other.projectId &&
    orderBy == other.orderBy && orderMode == other.orderMode && searchText == other.searchText)

  override fun hashCode() =
    (((((page * 31 + pageSize) * 31 + projectId.hashCode()) * 31 + orderBy.hashCode()) * 31 +
      orderMode.hashCode()) * 31) + (searchText?.hashCode() ?: 0)

  override fun toString() = "NotebookParams(page=$page, pageSize=$pageSize, projectId=$projectId, " +
      "orderBy=$orderBy, orderMode=$orderMode, filterTerm=$searchText)"

  /**
   * NAME is the default sort field when none is given.
   */
  enum class OrderBy { DATE_UPDATED, NAME }
}
