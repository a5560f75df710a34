/*
 * Describes one page of a project's milestone listing, with a status, a sort field, a sort
 * direction and an optional text filter. Only page and pageSize go to the PageKey constructor;
 * projectId and the other values live only in this class. equals and hashCode cover all seven
 * properties. With the defaults, a query takes status "all", ordered by "date" in "DESC" mode,
 * with no filter.
 */
package app.milestone.params

import app.cache.key2.PageKey
import data.access.params.TextFilterable

class MilestoneParams : PageKey, TextFilterable {

    val page: Int
    val pageSize: Int
    val projectId: Long
    val status: String
    val orderBy: String
    val orderMode: String
    /**
     * Filled from the filterTerm parameter; null means no text filter.
     */
    override val searchText: String?

    constructor(
        page: Int,
        pageSize: Int,
        projectId: Long,
        status: String = "all",
        orderBy: String = "date",
        orderMode: String = "DESC",
        filterTerm: String? = null
    ) : super(page, pageSize) {
        this.page = page
        this.pageSize = pageSize
        this.projectId = projectId
        this.status = status
        this.orderBy = orderBy
        this.orderMode = orderMode
        this.searchText = filterTerm
    }

    /**
     * projectId and the filter take part, so the same page number in two projects compares
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is MilestoneParams -> {
                page == other.page
                    && pageSize == other.pageSize
                    && projectId == other.projectId
                    && status == other.status
                    && orderBy == other.orderBy
                    && orderMode == other.orderMode
                    && searchText == other.searchText
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Starts from page itself, since an Int's hash is its own value. For example, page 1 and
        // pageSize 20 give 31 * 1 + 20 = 51 before projectId is folded in.
        var result = page
        result = 31 * result + pageSize
        result = 31 * result + projectId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + orderMode.hashCode()
        result = 31 * result + (searchText?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "MilestoneParams(" +
                "page=$page, " +
                "pageSize=$pageSize, " +
                "projectId=$projectId, " +
                "status=$status, " +
                "orderBy=$orderBy, " +
                "orderMode=$orderMode, " +
                "filterTerm=$searchText" +
                ")"
    }

}
