/*
 * Maps a message API response into the Message business entity. mapEntity fills the core fields
 * through the constructor, grouped into details, time info, permissions and state. It then sets
 * the list fields, category and reactions in an apply block on the new object. Author info goes
 * through the injected person mapper and reactions through the injected reactions converter. The
 * reactions step needs the built message as its owner, so it can only run inside that apply block,
 * after construction.
 */
package app.di.repository

import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessageDetails
import com.zalvalin.projects.business.entity.message.MessagePermissions
import com.zalvalin.projects.business.entity.message.MessageState
import com.zalvalin.projects.business.entity.message.MessageTimeInfo
import com.zalvalin.projects.business.entity.reaction.ReactionsOwner
import com.zalvalin.projects.data.message.api.response.MessageAttachmentResponse
import com.zalvalin.projects.data.message.api.response.MessageResponse
import com.zalvalin.projects.data.reaction.api.response.ReactionsData
import app.network.mapper.ResponseMapper
import app.util.ColorUtils.sanitizeColor
import app.api.query.QueryParams
import app.people.cache.PersonInfoMapper
import app.reactions.data.ReactionsConverter

internal class MessageConverter(
    private val reactionConverter: ReactionsConverter,
    private val personInfoConverter: PersonInfoMapper
): ResponseMapper<MessageResponse, Message> {
    // A missing id or -1 means the message has no category
    private fun buildCategory(response: MessageResponse): Category? {
        val id = response.category.id
        // Both null and -1L give no category, which matches mapEntity storing a missing category
        // id as -1L in categoryId.
        return if (id == null || id == -1L) {
            null
        } else {
            // Only the id, name, color and project come from the response. parentId is fixed at -1
            // and count and elementsCount at 0.
            Category(
                id,
                -1L,
                response.project.id,
                "message",
                response.category.name,
                sanitizeColor(response.category.color),
                0,
                0
            )
        }
    }

    /**
     * Copies the attachment fields one for one into the file info, in constructor order.
     */
    private fun buildFileInfo(response: MessageAttachmentResponse) =
            ProjectsFileInfo(
            response.id,
            response.fileVersionId,
            response.projectId,
            response.name,
            response.filename,
            response.thumbnail,
            response.uploadedDate
        )

    /**
     * Returns null when the response has no reactions data, so Message.reactions stays null rather
     * than being an empty result.
     */
    private fun convertReactions(owner: ReactionsOwner, data: ReactionsData?) =
        data?.let {
            // The owner id comes from the message passed in, and the owner type is always the
            // fixed string "message".
            reactionConverter.toReactions(
                ownerId = owner.reactionsOwnerId,
                ownerType = "message",
                response = data
            )
        }

    /**
     * When the response has a bodyPreview, body is set to null and only the preview is kept. When
     * bodyPreview is null, body is copied as is and may itself be null. A missing category id
     * becomes -1L, the same value buildCategory reads as no category.
     */
    override fun mapEntity(response: MessageResponse) =
        Message(
            id = response.id,
            authorId = response.author.id,
            authorInfo = personInfoConverter.mapEntity(response.author),
            categoryId = response.category.id ?: -1L,
            postId = response.postId,
            projectId = response.project.id,
            details = MessageDetails(
                contentType = response.contentType,
                title = response.title,
                body = if (response.bodyPreview != null) null else response.body,
                bodyPreview = response.bodyPreview,
                companyName = response.company.name,
                attachmentCount = response.attachmentsCount,
                commentsCount = response.commentsCount,
                numNotified = response.numNotified
            ),
            timeInfo = MessageTimeInfo(
                lastChangedOn = response.lastChangedOn,
                lastCommentDate = response.lastCommentDate,
                postedOn = response.postedOn
            ),
            permissions = MessagePermissions(
                canDelete = response.canDelete,
                canEditContents = response.canEditContents,
                isPrivate = response.isPrivate
            ),
            state = MessageState(
                hasEditExpired = response.hasEditExpired,
                userFollowing = response.userFollowing,
                isRead = response.isRead,
                isOriginal = response.isOriginal,
                messageStatus = response.messageStatus,
                postStatus = response.postStatus
            )
        ).apply {
            // Null entries from parsing the follower ids are dropped, so followersIds holds only
            // ids that parsed.
            followersIds = QueryParams.parseIds(response.followerIds).filterNotNull()
            tags = response.tags ?: emptyList()
            // fileIds and files are both built from the same attachment list, so they share order
            // and length. A null attachment list gives two empty lists.
            fileIds = response.attachments?.map { it.fileId } ?: emptyList()
            files = response.attachments?.map(::buildFileInfo) ?: emptyList()
            category = buildCategory(response)
            // this is the Message just constructed, so its reactionsOwnerId is read from the new
            // object when reactions are converted.
            reactions = convertReactions(owner = this, data = response.reactions)
        }
}
