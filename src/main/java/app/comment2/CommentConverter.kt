/*
 * Converts comment and message-reply API responses into Comment entities. mapEntity first builds
 * the state and permission values, then the Comment itself, and only after that attaches files and
 * reactions. Reactions come last because they read the already-built comment's parentType and
 * reactionsOwnerId. Authors go through PersonInfoMapper, and reactions through ReactionsConverter.
 */
package app.comment2

import app.network.mapper.ResponseMapper
import app.people.cache.PersonInfoMapper
import app.reactions.data.ReactionsConverter
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPermissions
import com.zalvalin.projects.business.entity.comment.CommentState
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.data.comment.api.response.BaseCommentResponse
import com.zalvalin.projects.data.comment.api.response.CommentResponse
import com.zalvalin.projects.data.message.api.response.MessageReplyResponse
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

class CommentConverter(

    private val personInfoConverter: PersonInfoMapper,
    private val reactionConverter: ReactionsConverter

) : ResponseMapper<BaseCommentResponse, Comment> {

    private fun toPersonInfo(author: BaseCommentResponse.Author): PersonInfo {
        return personInfoConverter.mapEntity(author)
    }

    /**
     * Each attachment is destructured by position with componentN, which follows the Attachment
     * declaration order, and the response's project id is inserted as the third argument.
     * Reordering Attachment's properties would silently shift these arguments.
     */
    private fun toFiles(response: BaseCommentResponse): MutableList<ProjectsFileInfo> {
        return response.attachments.map { attachment: BaseCommentResponse.Attachment ->
            with (attachment) {
                ProjectsFileInfo(
                    component1(),
                    component2(),
                    response.project.id,
                    component3(),
                    component4(),
                    component5(),
                    component6(),
                )
            }
        }.toMutableList()
    }

    /**
     * The comment's parent type is first turned into the reactions-owner name, then handed to the
     * reactions converter with the comment's owner id.
     */
    private fun toReactions(comment: Comment, data: ReactionsData): Reactions {
        val parentType: String = Comment.convertParentTypeToReactionsOwner(comment.parentType)
        return reactionConverter.toReactions(comment.reactionsOwnerId, parentType, data)
    }

    /**
     * CommentResponse carries a boolean flag, while MessageReplyResponse counts as deleted only
     * when postStatus equals "deleted". Any other subtype throws, so mapEntity fails for response
     * classes not listed here.
     */
    private fun isDeleted(response: BaseCommentResponse): Boolean {
        return when (response) {
            is CommentResponse -> response.deleted
            is MessageReplyResponse -> "deleted" == response.postStatus
            else ->
                throw IllegalArgumentException("Missing 'getDeletedStatus' mapping for class '${response::class.java.simpleName}'")
        }
    }

    override fun mapEntity(response: BaseCommentResponse): Comment {

        val state = CommentState(
            response.dateTime,
            response.lastChangedOn,
            response.contentType,
            isDeleted(response)
        )

        // isPrivate is numeric, and any non-zero value means private: 1 gives true, 0 gives false.
        val permissions = CommentPermissions(
            response.isPrivate != 0,
            response.canEdit,
            response.canDelete
        )

        val comment = Comment(
            response.id,
            response.parentId,
            response.parentType,
            response.body,
            response.notifiedPeopleCount,
            response.attachmentsCount,
            response.author.id,
            toPersonInfo(response.author),
            state,
            permissions
        )

        // Files are set after construction rather than passed to the constructor.
        comment.files = toFiles(response)

        // Reactions are optional in the response; when null, the comment keeps whatever reactions
        // value it was constructed with.
        response.reactions?.run {
            comment.reactions = toReactions(comment, this)
        }

        return comment

    }

}
