/*
 * Identifies one page of comments under a parent, with a sort field and direction, and cannot be
 * built in an invalid state because the checks run in init. Equality and hashing cover all six
 * values, so two requests that differ only in ordering are distinct keys.
 */
package app.comments.params

import app.cache.key2.PageKey
import data.access.params.validatePageParams
import com.zalvalin.projects.business.entity.comment.Comment

class CommentParams(
        val page: Int,
        val pageSize: Int = 150,
        @JvmField val parentId: Long = -1L,
        @JvmField val orderBy: String = "date",
        @JvmField val orderMode: String = "DESC",
        @JvmField val parentType: String = "no_parent_type"
) : PageKey(page, pageSize) {
    
    init {
        validate()
    }
    
    /**
     * Page checks run first, so a bad page is reported before a missing parent; the parent
     * defaults pass only if Comment.hasParentId and hasParentType accept them.
     */
    private fun validate() {
        validatePageParams()
        require(Comment.hasParentId(parentId)) { "You must specify a parentId" }
        require(Comment.hasParentType(parentType)) { "You must specify a parentType" }
    }

    override fun equals(other: Any?) =
            if (this !== other) {
                (other is CommentParams && page == other.page &&
                        pageSize == other.pageSize && parentId == other.parentId &&
                        orderBy == other.orderBy && orderMode == other.orderMode &&
                        parentType == other.parentType)
            } else true

    override fun hashCode() =
            ((((page * 31 + pageSize) * 31 + parentId.hashCode()) * 31 +
                    orderBy.hashCode()) * 31 + orderMode.hashCode()) * 31 + parentType.hashCode()

    override fun toString() = "CommentParams(page=$page, pageSize=$pageSize, " +
            "parentId=$parentId, orderBy=$orderBy, orderMode=$orderMode, " +
            "parentType=$parentType)"
}
