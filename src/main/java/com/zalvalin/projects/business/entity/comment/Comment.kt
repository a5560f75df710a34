/*
 * Extends the base comment with author info, attached files and reactions, and takes the
 * link-path, reactions-owner and paging-item roles. The parent type picks both the relative link
 * path and the reactions owner kind, and unknown types throw. Companion helpers check a parent
 * against its sentinel values.
 */
package com.zalvalin.projects.business.entity.comment

import androidx.annotation.Keep
import app.core.paging.PageItem
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.reaction.ReactionsOwner

@Keep
class Comment(
    id: Long,
    parentId: Long,
    parentType: String,
    body: String?,
    notifiedPeopleCount: Int,
    attachmentsCount: Int,
    authorId: Long,
    val authorInfo: PersonInfo,
    state: CommentState,
    permissions: CommentPermissions
) : BaseComment(
    id,
    parentId,
    parentType,
    body,
    notifiedPeopleCount,
    attachmentsCount,
    authorId,
    state,
    permissions
),
    HasLinkPath,
    ReactionsOwner,
    PageItem {

    /**
     * Volatile, so a reassigned list is seen by other threads; it stays empty until it is set.
     */
    @Volatile
    var files: List<ProjectsFileInfo> = emptyList()

    override val reactionsOwnerId: Long = id

    @Volatile
    var reactions: Reactions? = null

    /**
     * Example: parentType task, parentId 5 and id 9 give tasks/5?c=9; messages use the pmp query
     * key instead of c.
     */
    override val linkPath: String
        get() = when (parentType) {
            "milestone" -> "milestones/$parentId?c=$id"
            "file" -> "fileversions/$parentId?c=$id"
            "task" -> "tasks/$parentId?c=$id"
            "message" -> "messages/$parentId?pmp=$id"
            "notebook" -> "notebooks/$parentId?c=$id"
            else -> throw IllegalArgumentException("Unsupported parent type: '$parentType'")
        }

    override val isDeleted: Boolean get() {
        return state.isDeleted
    }

    companion object {
        /**
         * Valid only when the id is not NO_PARENT_ID and the type is not the no_parent_type
         * marker.
         */
        fun isValidParent(parentId: Long, parentType: String): Boolean {
            return hasParentId(parentId) && hasParentType(parentType)
        }

        @JvmStatic
        fun hasParentId(parentId: Long): Boolean {
            return parentId != NO_PARENT_ID
        }

        @JvmStatic
        fun hasParentType(parentType: String): Boolean {
            return parentType != "no_parent_type"
        }

        @JvmStatic
        fun convertParentTypeToReactionsOwner(parentType: String?): String {
            return when (parentType) {
                "notebook" -> "comment"
                "file" -> "comment"
                "milestone" -> "comment"
                "message" -> "message_reply"
                "task" -> "comment"
                else -> throw IllegalArgumentException(
                    String.format("Unsupported parent type: '%s'", parentType)
                )
            }
        }

        const val NO_COMMENT_ID = -2L
        const val NO_PARENT_ID = -1L
    }
}
