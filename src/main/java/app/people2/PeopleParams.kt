/*
 * Holds paging, a project id, a private sort field and an optional search term for a people query.
 * The search term is exposed through TextFilterable. Equality and hashing span all five values,
 * including the private sort field.
 */
package app.people2

import app.cache.key2.PageKey
import data.access.params.TextFilterable

class PeopleParams(
  val page: Int,
  val pageSize: Int,
  val projectId: Long = -1,
  private val orderBy: String = "company",
  private val filterTerm: String? = null
) : PageKey(page, pageSize), TextFilterable {

  override val searchText get() = filterTerm

  override fun equals(other: Any?) = this === other || (other is PeopleParams &&
    page == other.page && pageSize == other.pageSize && projectId == other.projectId &&
    orderBy == other.orderBy && searchText == other.searchText)

  /**
   * Combines page, pageSize, projectId, orderBy and then searchText with multiplier 31; a null
   * term adds 0.
   */
  override fun hashCode() =
    (((((page * 31 + pageSize) * 31 + projectId.hashCode()) * 31 + orderBy.hashCode()) * 31) +
      (searchText?.hashCode() ?: 0))

  override fun toString() = "PeopleParams(page=$page, pageSize=$pageSize, projectId=$projectId, " +
      "orderBy=$orderBy, filterTerm=$searchText)"
}
