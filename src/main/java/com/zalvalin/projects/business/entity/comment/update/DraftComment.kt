/*
 * Draft of a comment being written. Its text, privacy, mention and attachment fields are
 * serialized data. Its parent id and type are unserialized state that decides whether the draft
 * may be saved.
 */
package com.zalvalin.projects.business.entity.comment.update

import app.draft2.AsyncDraftEntity
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.comment.Comment
import kotlin.jvm.Transient
import kotlin.jvm.Volatile

@Keep
@JsonClass(generateAdapter = true)
data class DraftComment(
    val comment: String = "",
    val contentType: String? = null,
    val isPrivate: Boolean? = null,
    val peopleInPrivacyIds: List<Long>? = null,
    val notifiedPeopleIds: List<Long> = emptyList(),
    val pendingAttachmentsRefs: List<String> = emptyList(),
    val attachmentsUri: String? = null,
) : AsyncDraftEntity {

    // Not serialized; assigned through withPath
    @Transient
    @Volatile
    var parentId: Long = -1L

    @Transient
    @Volatile
    var parentType = "no_parent_type"

    companion object {
        private val EMPTY = DraftComment()

        /**
         * Returns the same shared instance every time, which is the one isEmpty compares against.
         */
        val empty: DraftComment
            get() = EMPTY
    }

    override fun canSave(): Boolean =
        Comment.hasParentId(parentId) && Comment.hasParentType(parentType) && !comment.isBlank()

    override fun hasAsyncActions(): Boolean =
        attachmentsUri != null && pendingAttachmentsRefs.isEmpty()

    /**
     * Data-class equality covers only constructor fields, so a default draft whose parent was set
     * through withPath still counts as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    fun withPath(
        parentId: Long = this.parentId,
        parentType: String = this.parentType,
    ): DraftComment = (if (this === EMPTY) copy() else this).apply {
        // Changes this instance in place and returns it; the shared empty draft is copied first.
        this.parentId = parentId
        this.parentType = parentType
    }

    /**
     * copy runs only the primary constructor, so the result's parentId and parentType go back to
     * -1 and no_parent_type.
     */
    fun withoutNotifiedPeopleIds(): DraftComment = copy(notifiedPeopleIds = emptyList())
}
