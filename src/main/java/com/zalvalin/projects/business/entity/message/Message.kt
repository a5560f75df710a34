/*
 * A concrete message adds author info and volatile, reassignable links to its category, reactions,
 * files, file ids, followers and tags. It answers privacy, deletion, reaction-owner and link-path
 * queries from its constructor data. List setters store read-only views, so holders cannot change
 * the lists through the message. The companion marks -1 as both "no message" and "no parent".
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.reaction.ReactionsOwner
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import com.zalvalin.projects.business.entity.base.HasLinkPath

import app.core.paging.PageItem

import java.util.Collections

@Keep
class Message constructor(
        id: Long,
        authorId: Long,
        val authorInfo: PersonInfo,
        categoryId: Long,
        postId: Long,
        projectId: Long,
        details: MessageDetails,
        timeInfo: MessageTimeInfo,
        permissions: MessagePermissions,
        state: MessageState) : BaseMessage(
        id, authorId, categoryId, postId, projectId, details, timeInfo, permissions, state
), PrivacyAware, ReactionsOwner, HasLinkPath, PageItem {

    @Volatile
    var category: Category? = null

    @Volatile
    var reactions: Reactions? = null

    // Files associated with the Message
    @Volatile
    var files: List<ProjectsFileInfo> = listOf()

    /**
     * File IDs associated with the entity
     */
    @Volatile
    var fileIds: List<Long> = listOf()
        set(value) {
            // Wraps rather than copies, so edits to the source list remain visible.
            field = Collections.unmodifiableList(value)
        }

    /**
     * Users that have registered as following this entity
     */
    @Volatile
    var followersIds: List<Long> = listOf()
        set(value) {
            field = Collections.unmodifiableList(value)
        }

    /**
     * The Tags contained by this object.
     */
    @Volatile
    var tags: List<Tag> = listOf()
        set(value) {
            field = Collections.unmodifiableList(value)
        }

    /**
     * Reactions are keyed by the post id, not the message id, and the value is read once at
     * construction.
     */
    override val reactionsOwnerId: Long = this.postId

    /**
     * Only the exact status string "deleted" counts; any other value gives false.
     */
    override val isDeleted: Boolean
        get() = "deleted" == state.messageStatus

    // --- Privacy
    override val isPrivate: Boolean
        get() = permissions.isPrivate

    /**
     * For id 42 this gives "messages/42".
     */
    override val linkPath: String
        get() = "messages/$id"

    companion object {
        const val NO_MESSAGE_ID = -1L
        const val NO_PARENT_ID = -1L

        /**
         * Null, -1 and 0 are invalid; any other id passes.
         */
        fun isValidId(id: Long?): Boolean {
            return id != null && id != NO_MESSAGE_ID && id != 0L
        }
    }
}
