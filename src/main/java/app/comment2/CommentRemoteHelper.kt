/*
 * Acts as the network side of the comment cache: it reads single comments and pages of comments
 * and posts new ones, routing each call by the parent type string. Message replies go through the
 * message-reply API. Milestone, file, notebook and task comments use the shared commentsApi for
 * single reads, and a per-parent CommentApi chosen by commentsApiForParent for lists and posts.
 * The BaseCache superclass receives the secondary cache and the response converter and calls
 * fetchOne, fetchPage, convertResponses and createPage. Posting builds the body with
 * CommentPayloadMapper and returns the server's PostCommentResponse.
 */
package app.comment2

import app.comment.api.CommentApiDelegate
import app.comment.api2.CommentApi
import app.comment.fileversion.FileVersionCommentDelegate
import app.comments.cache.CommentCache
import app.comments.params.CommentParams
import app.comments.payload.CreateCommentPayload
import app.data.repository.paginated.BaseCache
import app.milestone.comments.api.MilestoneCommentsClient
import app.notebook.comments.api.NotebookCommentsClient
import app.provider.third.TaskCommentsClient
import app.reply.api.MessageReplyApiDelegate
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.data.comment.api.request.CommentRequestPayload
import com.zalvalin.projects.data.comment.api.request.PostCommentRequest
import com.zalvalin.projects.data.comment.api.response.BaseCommentResponse
import com.zalvalin.projects.data.comment.api.response.BaseCommentsResponse
import com.zalvalin.projects.data.comment.api.response.PostCommentResponse
import com.zalvalin.projects.data.comment.cache.entity.CommentKey
import com.zalvalin.projects.data.message.api.request.MessageReplyRequestPayload
import com.zalvalin.projects.data.message.api.request.PostMessageReplyRequest

class CommentRemoteHelper internal constructor(
    secondaryCache: CommentCache,
    responseConverter: CommentConverter,
    private val commentsApi: CommentApiDelegate,
    private val taskCommentsApi: TaskCommentsClient,
    private val messageReplyApi: MessageReplyApiDelegate,
    private val milestoneCommentsApi: MilestoneCommentsClient,
    private val fileCommentsApi: FileVersionCommentDelegate,
    private val notebookCommentsApi: NotebookCommentsClient,
    private val payloadConverter: CommentPayloadMapper
) : BaseCache<CommentKey, Comment, CommentPage, CommentParams, BaseCommentResponse, BaseCommentsResponse>(
    secondaryCache,
    responseConverter
) {

    @Volatile
    private var loadLatest = true

    /**
     * Both branches return PostCommentResponse. An unsupported parent type throws before any
     * network call is made.
     */
    fun postComment(payload: CreateCommentPayload) = when(payload.parentType) {
        "message" -> postMessageReply(payload)
        "milestone", "file", "task", "notebook" -> postCommentForParent(
            payload.parentType,
            payload
        )
        else -> throw IllegalArgumentException("You are trying to post a comment for a not supported parent")
    }

    override fun convertResponses(response: TeamworkPaginatedResponse<BaseCommentsResponse>): List<BaseCommentResponse> {
        // Only the comments list is unwrapped from the body; the page metadata is not read here.
        return response.body.comments
    }

    override fun createPage(
        dataList: List<Comment>,
        offset: Int,
        limit: Int,
        total: Int
    ): CommentPage {
        // The offset, limit and total from the superclass are copied into the page unchanged.
        return CommentPage(dataList, offset, limit, total)
    }

    override fun fetchOne(itemId: CommentKey): BaseCommentResponse {
        val parentType = itemId.parentType
        val commentId = itemId.commentId
        // The replies endpoint returns a list, and first() throws NoSuchElementException when it
        // is empty. The other four types all use the shared commentsApi, unlike fetchPage, which
        // picks a per-parent client.
        return when (parentType) {
            "message" -> messageReplyApi.getReply(commentId, loadLatest)
                .call().body.messageReplies.first()
            "file",
            "notebook",
            "milestone",
            "task" -> commentsApi.getComment(commentId, loadLatest)
                .call().body.comment
            else -> throw IllegalArgumentException("You are trying to get a comment for a not supported parent")
        }
    }

    override fun fetchPage(page: Int, params: CommentParams, filterTerm: String?): TeamworkPaginatedResponse<BaseCommentsResponse> {
        val parentType = params.parentType
        val parentId = params.parentId
        // filterTerm is ignored. Both results are cast to the shared paginated type, and the
        // generic argument of that cast is unchecked at runtime. Unsupported types throw
        // UnsupportedOperationException here, not the IllegalArgumentException thrown by the other
        // methods, so callers that catch one type will not catch the other.
        return when (parentType) {
            "message" ->
                messageReplyApi.getReplies(
                    parentId,
                    page,
                    params.pageSize,
                    params.orderBy,
                    params.orderMode,
                    loadLatest
                ).call() as TeamworkPaginatedResponse<BaseCommentsResponse>
            "file",
            "notebook",
            "milestone",
            "task" ->
                commentsApiForParent(parentType).getComments(
                    parentId,
                    page,
                    params.pageSize,
                    params.orderBy,
                    params.orderMode,
                    loadLatest,
                    null,
                    null
                ).call() as TeamworkPaginatedResponse<BaseCommentsResponse>
            else -> throw UnsupportedOperationException("Unsupported comment parent ${params.parentType}")
        }
    }

    override fun getName() = "comments"

    private fun postCommentForParent(
        parentType: String,
        payload: CreateCommentPayload
    ): PostCommentResponse {
        // parentId goes both into the body and, on the next line, into the API call.
        val request = createPostRequest(payload, payload.parentId)
        return commentsApiForParent(parentType).postComment(payload.parentId, request)
            .call().body
    }

    private fun postMessageReply(payload: CreateCommentPayload): PostCommentResponse {
        // The cast holds because the mapper returns MessageReplyRequestPayload for "message". If
        // the mapper changed its mapping, the cast would throw ClassCastException.
        return messageReplyApi.postReply(
            payload.parentId,
            PostMessageReplyRequest(
                payload.parentId,
                payload.parentType,
                payloadConverter.toPayload(payload) as MessageReplyRequestPayload
            )
        ).call().body
    }

    private fun createPostRequest(
        payload: CreateCommentPayload,
        parentId: Long
    ): PostCommentRequest {
        // Reached only for the four non-message types, for which the mapper builds a
        // CommentRequestPayload, so the cast holds.
        return PostCommentRequest(
            parentId,
            payload.parentType,
            payloadConverter.toPayload(payload) as CommentRequestPayload
        )
    }

    /**
     * Only the four non-message parents have a per-parent client. "message" falls to the else
     * branch and throws, so callers must route messages elsewhere before calling this.
     */
    private fun commentsApiForParent(parentType: String): CommentApi {
        return when (parentType) {
            "milestone" -> milestoneCommentsApi
            "file" -> fileCommentsApi
            "notebook" -> notebookCommentsApi
            "task" -> taskCommentsApi
            else -> throw IllegalArgumentException("You are trying to post a comment for a not supported parent")
        }
    }
}
