/*
 * Describes one page of a project's message listing, with a sort order and an optional text
 * filter. The constructor passes projectId, page and pageSize up to DraftRange and also keeps its
 * own copies. equals, hashCode and toString read only the five properties declared here.
 * Factory.createForProject gives page 1 with 40 items, the default order and no filter.
 */
package app.message.params

import data.access.params.DraftRange
import data.access.params.TextFilterable

class MessageParams : DraftRange, TextFilterable {

    val projectId: Long

    val page: Int

    val pageSize: Int

    /**
     * Defaults to "datePostedDESC" when the caller gives none.
     */
    val orderBy: String

    /**
     * Filled from filterTerm; null means no text filter.
     */
    override val searchText: String?

    constructor(
        projectId: Long,
        page: Int,
        pageSize: Int,
        orderBy: String = "datePostedDESC",
        filterTerm: String? = null
    ) : super(projectId, page, pageSize) {

        this.projectId = projectId
        this.page = page
        this.pageSize = pageSize
        this.orderBy = orderBy
        this.searchText = filterTerm

    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is MessageParams -> {
                // Any difference in page, size, order or filter makes two otherwise equal queries
                // unequal.
                projectId == other.projectId
                    && page == other.page
                    && pageSize == other.pageSize
                    && orderBy == other.orderBy
                    && searchText == other.searchText
            }
            else -> false
        }


    }

    override fun hashCode(): Int {
        var result = projectId.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + orderBy.hashCode()
        result = 31 * result + (searchText?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints searchText under the label filterTerm, the constructor's parameter name.
     */
    override fun toString(): String {
        return "MessageParams(" +
                "projectId=$projectId, " +
                "page=$page, " +
                "pageSize=$pageSize, " +
                "orderBy=$orderBy, " +
                "filterTerm=$searchText" +
                ")"
    }

    companion object Factory {

        fun createForProject(projectId: Long): MessageParams {
            return MessageParams(
                projectId = projectId,
                page = 1,
                pageSize = 40
            )
        }

    }
}
