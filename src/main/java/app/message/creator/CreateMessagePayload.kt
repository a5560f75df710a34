/*
 * Holds the values needed to create a message in a project, and rejects the object if the project
 * id fails Project.isValidId. The constructor stores the subject argument as title and the
 * pendingFileAttachments argument as attachmentNames, while toString prints the caller-side names
 * back. Factory.createFromDraft builds one from a DraftMessage. equals and hashCode both cover all
 * eleven properties, so two payloads built from equal inputs compare equal and share a hash.
 */
package app.message.creator

import app.property.requireValue
import app.text.SerializingBase
import com.zalvalin.projects.business.entity.message.creator.DraftMessage
import com.zalvalin.projects.business.entity.project.Project

class CreateMessagePayload : SerializingBase, MessageForm {

    /**
     * Not part of MessageForm; it is the only value the constructor validates.
     */
    val projectId: Long

    /**
     * Filled from the constructor's subject parameter, not from a parameter named title.
     */
    override val title: String

    override val body: String

    /**
     * Null is accepted here, while createFromDraft always passes "TEXT".
     */
    override val contentType: String?

    override val peopleToNotifyIds: List<Long>?

    override val peopleInPrivacyIds: List<Long>?

    override val isPrivate: Boolean?

    override val notifyCurrentUser: Boolean?

    override val categoryId: Long?

    val tagIds: List<Long>?

    override val attachmentNames: List<String>?

    constructor(
        projectId: Long,
        subject: String,
        body: String,
        contentType: String?,
        peopleToNotifyIds: List<Long>?,
        peopleInPrivacyIds: List<Long>?,
        isPrivate: Boolean?,
        notifyCurrentUser: Boolean?,
        categoryId: Long?,
        tagIds: List<Long>?,
        pendingFileAttachments: List<String>?
    ) : super() {

        this.projectId = projectId
        this.title = subject
        this.body = body
        this.contentType = contentType
        this.peopleToNotifyIds = peopleToNotifyIds
        this.peopleInPrivacyIds = peopleInPrivacyIds
        this.isPrivate = isPrivate
        this.notifyCurrentUser = notifyCurrentUser
        this.categoryId = categoryId
        this.tagIds = tagIds
        // The pendingFileAttachments parameter is stored under the MessageForm name
        // attachmentNames.
        this.attachmentNames = pendingFileAttachments

        // The check runs after every field is assigned, so an invalid id throws
        // IllegalArgumentException with that id in its message and no payload reaches the caller.
        if (!Project.isValidId(projectId)) {
            throw IllegalArgumentException("Invalid project id '$projectId' for message creation!")
        }

    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Lists compare by content through their own equals, and null matches only null, so a
            // null tagIds never equals an empty tagIds.
            other is CreateMessagePayload -> {
                projectId == other.projectId &&
                        title == other.title &&
                        body == other.body &&
                        contentType == other.contentType &&
                        peopleToNotifyIds == other.peopleToNotifyIds &&
                        peopleInPrivacyIds == other.peopleInPrivacyIds &&
                        isPrivate == other.isPrivate &&
                        notifyCurrentUser == other.notifyCurrentUser &&
                        categoryId == other.categoryId &&
                        tagIds == other.tagIds &&
                        attachmentNames == other.attachmentNames
            }
            else -> false
        }
    }

    /**
     * Folds the same properties that equals compares, multiplying by 31 at each step and using 0
     * for null. An empty list adds 1 under the List hash rule, so null and empty still tend to
     * hash apart, just as equals keeps them apart.
     */
    override fun hashCode(): Int {
        var result = projectId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (peopleToNotifyIds?.hashCode() ?: 0)
        result = 31 * result + (peopleInPrivacyIds?.hashCode() ?: 0)
        result = 31 * result + (isPrivate?.hashCode() ?: 0)
        result = 31 * result + (notifyCurrentUser?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (tagIds?.hashCode() ?: 0)
        result = 31 * result + (attachmentNames?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels title as subject and attachmentNames as pendingFileAttachments, and prints the full
     * body text.
     */
    override fun toString(): String {
        return "CreateMessagePayload(" +
                "projectId=$projectId, " +
                "subject=$title, " +
                "body=$body, " +
                "contentType=$contentType, " +
                "peopleToNotifyIds=$peopleToNotifyIds, " +
                "peopleInPrivacyIds=$peopleInPrivacyIds, " +
                "isPrivate=$isPrivate, " +
                "notifyCurrentUser=$notifyCurrentUser, " +
                "categoryId=$categoryId, " +
                "tagIds=$tagIds, " +
                "pendingFileAttachments=$attachmentNames" +
                ")"
    }

    /**
     * The companion is named Factory, so Java code reaches createFromDraft through
     * CreateMessagePayload.Factory.
     */
    companion object Factory {

        /**
         * Builds a payload from a draft. Subject and body are read through requireValue and
         * turned into strings, contentType is always "TEXT", and the other fields are copied as
         * they are. An invalid draft projectId throws from the constructor.
         */
        fun createFromDraft(draft: DraftMessage): CreateMessagePayload {
            // Named arguments make the draft-to-payload mapping explicit, including
            // pendingAttachmentsRefs becoming pendingFileAttachments.
            return CreateMessagePayload(
                projectId = draft.projectId,
                subject = requireValue(draft::subject).toString(),
                body = requireValue(draft::body).toString(),
                contentType = "TEXT",
                peopleToNotifyIds = draft.peopleToNotifyIds,
                peopleInPrivacyIds = draft.peopleInPrivacyIds,
                isPrivate = draft.isPrivate,
                notifyCurrentUser = draft.notifyCurrentUser,
                categoryId = draft.categoryId,
                tagIds = draft.tagIds,
                pendingFileAttachments = draft.pendingAttachmentsRefs
            )
        }

    }

}
