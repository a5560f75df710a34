/*
 * Holds everything needed to create a comment: parent, text, content type, notification and
 * privacy flags, recipient and privacy id lists, and references to attachments still pending.
 * Instances come either from the constructor or from fromDraft, and either way init rejects an
 * unusable parent before the object exists. The class overrides the open fields of BasePayload and
 * declares comment, skipNotifications and pendingAttachmentsRefs itself; equals, hashCode and
 * toString span all ten values.
 */
package app.comments.payload

import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.creator.DraftComment

class CreateCommentPayload(
        override val parentId: Long = -1L,
        override val parentType: String = "no_parent_type",
        val comment: String = "",
        override val contentType: String = "TEXT",
        override val notifyCurrentUser: Boolean? = null,
        val skipNotifications: Boolean? = null,
        override val isPrivate: Boolean? = null,
        override val peopleInPrivacyIds: List<Long> = emptyList(),
        override val notifiedPeopleIds: List<Long> = emptyList(),
        val pendingAttachmentsRefs: List<String> = emptyList()
) : BasePayload() {
    companion object DraftFactory {
        /**
         * Copies the draft field by field in constructor order, taking privacy from
         * isPrivateComment(), so a draft with an unusable parent throws here through init.
         */
        fun fromDraft(draftComment: DraftComment) =
                CreateCommentPayload(draftComment.parentId, draftComment.parentType,
                        draftComment.comment, draftComment.contentType,
                        draftComment.notifyCurrentUser, draftComment.skipNotifications,
                        draftComment.isPrivateComment(), draftComment.peopleInPrivacyIds,
                        draftComment.notifiedPeopleIds, draftComment.pendingAttachmentsRefs)
    }
    
    init {
        // require throws IllegalArgumentException with the offending value in the message, for
        // example "Invalid parent id '-1' for comment creation!" when -1 is rejected.
        require(Comment.hasParentId(parentId)) {
            "Invalid parent id '$parentId' for comment creation!"
        }
        require(Comment.hasParentType(parentType)) {
            "Invalid parent type '$parentType' for comment creation!"
        }
    }
    
    override fun equals(other: Any?) =
            if (this === other) true
            else (other is CreateCommentPayload && parentId == other.parentId &&
                    parentType == other.parentType && comment == other.comment &&
                    contentType == other.contentType && notifyCurrentUser == other.notifyCurrentUser &&
                    skipNotifications == other.skipNotifications && isPrivate == other.isPrivate &&
                    peopleInPrivacyIds == other.peopleInPrivacyIds &&
                    notifiedPeopleIds == other.notifiedPeopleIds &&
                    pendingAttachmentsRefs == other.pendingAttachmentsRefs)

    /**
     * Null Boolean flags add 0 and the lists add their content hash, so payloads that are equal
     * under equals, list contents included, hash alike.
     */
    override fun hashCode() =
            ((((((((parentId.hashCode() * 31 + parentType.hashCode()) * 31 +
                    comment.hashCode()) * 31 + contentType.hashCode()) * 31 +
                    (notifyCurrentUser?.hashCode() ?: 0)) * 31 +
                    (skipNotifications?.hashCode() ?: 0)) * 31 +
                    (isPrivate?.hashCode() ?: 0)) * 31 + peopleInPrivacyIds.hashCode()) * 31 +
                    notifiedPeopleIds.hashCode()) * 31 + pendingAttachmentsRefs.hashCode()

    override fun toString() = "CreateCommentPayload(parentId=$parentId, parentType=$parentType, " +
            "comment=$comment, contentType=$contentType, " +
            "notifyCurrentUser=$notifyCurrentUser, skipNotifications=$skipNotifications, " +
            "isPrivate=$isPrivate, peopleInPrivacyIds=$peopleInPrivacyIds, " +
            "notifiedPeopleIds=$notifiedPeopleIds, pendingAttachmentsRefs=$pendingAttachmentsRefs)"
}
