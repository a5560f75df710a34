/*
 * Exposes comment reads, comment creation and comment-owner lookups as DataRequest builders on top
 * of RepoBackedRepository, with CommentRemoteHelper as the remote helper and CommentCache as the
 * secondary cache. List loads and incoming params go to one of two pagination helpers picked by
 * parent type: messages go to MessageReplyPager and the other four types to CommentRemoteSource.
 * Creating a comment posts it, reloads it with caching bypassed and only then fires a created
 * event. Owner lookups ask the repository of the matching parent entity and block until it
 * answers.
 */
package app.comment2

import app.cache.context.EntityEventDispatcher
import app.cache.source.DeletableItemCache
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.comments.params.CommentRepository as CommentsRepository
import app.comments.cache.CommentCache
import app.comments.event.CommentCreatedEvent
import app.comments.params.CommentParams
import app.comments.payload.CreateCommentPayload
import app.files.FileRepository
import app.message.params.MessageRepository
import app.milestone.params.MilestoneRepository
import app.notebook.NotebookRepository
import app.request.util.toRequest
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import com.zalvalin.projects.data.comment.cache.entity.CommentKey
import task.TaskRepository
import java.io.IOException
import timber.log.Timber

/**
 * The flow of data goes like this:
 * - posting a comment:
 *      - save to network via CommentRemoteHelper
 *      - events are posted so the app gets notified of the new comment
 */
class CommentRepository internal constructor(
    requestProcessor: DataRequestProcessor,
    private val repoHelper: CommentRemoteHelper,
    private val commentsSecondaryCache: CommentCache,
    private val messagesRepo: MessageRepository,
    private val tasksRepo: TaskRepository,
    private val milestonesRepo: MilestoneRepository,
    private val filesRepo: FileRepository,
    private val notebooksRepo: NotebookRepository,
    private val commentsApiPaginationHelper: CommentRemoteSource,
    private val messageRepliesApiPaginationHelper: MessageReplyPager,
    override val eventManager: EntityEventDispatcher
) : RepoBackedRepository<CommentKey, Comment, CommentPage, CommentParams>(
    requestProcessor,
    null,
    commentsSecondaryCache,
    repoHelper,
    eventManager
), CommentsRepository, ParamsConsumer<CommentParams> {

    override fun getComment(
        parentType: String,
        commentId: Long
    ): DataRequest.DataRequestBuilder<Comment> {
        // The key carries parentType, which lets the remote helper choose between the
        // message-reply and comments endpoints when the item is fetched.
        return getItem(CommentKey(parentType, commentId))
    }

    override fun getCommentOwner(
        ownerType: String,
        ownerId: Long
    ): DataRequest.DataRequestBuilder<PrivacyAware> {
        // Only the lookup object is built here; its fetch runs when the request machinery executes
        // the returned builder.
        val request = DataRequest2.CacheRequestBuilder<PrivacyAware>()
        request.setContextName("getCommentOwner()")
        request.withCacheModeCheck()
        request.setSourceAction(toRequest(buildOwnerLookupRequest(ownerType, ownerId)))
        return requestBuilder(request)
    }

    override fun createComment(
        payload: CreateCommentPayload
    ): DataRequest.DataRequestBuilder<Long> {
        return buildCreateCommentRequest(payload)
    }

    override fun getComments(params: CommentParams): DataRequest.DataRequestBuilder<List<Comment>> {
        // The lambda defers the paginated load to fetchCommentsInternal instead of running it now.
        return prefetchEntities(params) { fetchCommentsInternal(params) }
    }

    override fun getCommentDetails(params: CommentParams): DataRequest.DataRequestBuilder<CommentPage> {
        return getQueryItemsRequest(params)
    }

    /**
     * Both helpers share AbstractCommentRepository, so accept and load can be called on either
     * without knowing its type arguments. An unsupported type throws IllegalArgumentException from
     * both accept and list loads.
     */
    private fun pickPagination(params: CommentParams): AbstractCommentRepository<*, *> {
        return when (params.parentType) {
            "message" -> messageRepliesApiPaginationHelper
            "milestone",
            "file",
            "notebook",
            "task" -> commentsApiPaginationHelper
            else -> throw IllegalArgumentException("Unsupported parent type: ${params.parentType}")
        }
    }

    override fun accept(params: CommentParams) {
        // Params are routed by the same rule that fetchCommentsInternal uses, so a later load for
        // these params goes to the helper that received them.
        pickPagination(params).accept(params)
    }

    override fun createListEventNotifier(): DeletableItemCache<CommentKey> {
        // The listener is built over secondaryListCache from the superclass, together with this
        // repository's event dispatcher.
        return CommentEventListener(eventManager, secondaryListCache)
    }

    override fun onBeforeRemove(key: Any?) {
        // The key is cast to CommentKey, so a key of any other type throws ClassCastException
        // before any reactions are evicted.
        removeReactions(key as CommentKey)
    }

    fun removeReactions(itemId: CommentKey) {
        // Eviction failures are logged and swallowed, so a problem with reactions does not abort
        // removal of the comment itself.
        try {
            commentsSecondaryCache.evictReactions(itemId)
        } catch (error: Exception) {
            Timber.w(
                error,
                "Error when removing reactions for comment '%d'",
                itemId.commentId
            )
        }
    }

    override fun getParamsHandler(): ParamsConsumer<CommentParams> {
        return this
    }

    override fun hasSecondaryCache(): Boolean {
        return true
    }

    private fun buildCreateCommentRequest(
        payload: CreateCommentPayload
    ): DataRequest.DataRequestBuilder<Long> {
        val request: DataRequest2.CacheRequestBuilder<Long> =
            DataRequest2.CacheRequestBuilder<Long>()
        request.setContextName("createComment()")
        request.withCacheModeCheck()
        // The anonymous action defers createCommentInternal until the request is fetched, so
        // building the request does not post anything.
        request.setSourceAction(toRequest(object : SourceFetchAction<Long> {
            override fun fetch(): Long {
                return createCommentInternal(payload)
            }
        }))
        return requestBuilder(request)
    }

    private fun buildOwnerLookupRequest(
        ownerType: String,
        ownerId: Long
    ): SourceFetchAction<PrivacyAware> {
        return object : SourceFetchAction<PrivacyAware> {
            override fun fetch(): PrivacyAware {
                // Each branch blocks on the parent's own repository request. For "file", ownerId
                // is passed to getFileForVersion, so it is treated as a file version id.
                return when (ownerType) {
                    "milestone" -> awaitRequest(milestonesRepo.getMilestone(ownerId))
                    "file" -> awaitRequest(filesRepo.getFileForVersion(ownerId))
                    "notebook" -> awaitRequest(notebooksRepo.getNotebook(ownerId))
                    "task" -> awaitRequest(tasksRepo.getTaskById(ownerId))
                    "message" -> awaitRequest(messagesRepo.getMessage(ownerId))
                    else -> throw IllegalArgumentException("'$ownerType' is not a valid ParentType or has not been implemented")
                }
            }
        }
    }

    private fun createCommentInternal(payload: CreateCommentPayload): Long {
        // The order is post, reload, then event. If the post or the reload throws, no event is
        // fired and the exception propagates out of the request.
        val response = repoHelper.postComment(payload)
        val parentId = payload.parentId
        val parentType = payload.parentType
        // The id is read from the response using the same parentType string that routed the post.
        val commentId = response.getCommentId(parentType)
        // DataStrategy.NO_CACHE forces the reload to use the source rather than cached data, and
        // the event below fires only after this load completes.
        awaitRequest(
            getComment(
                parentType,
                commentId
            ).apply { setStrategy(DataStrategy.NO_CACHE) }
        )
        postCommentEvent(commentId, parentId, parentType)
        return commentId
    }

    @Throws(IOException::class, TeamworkHttpException::class)
    private fun fetchCommentsInternal(params: CommentParams): List<Comment> {
        val paginationHelper = pickPagination(params)
        // This is a blocking load that may throw IOException or TeamworkHttpException, as declared
        // above.
        return paginationHelper.load(params)
    }

    private fun postCommentEvent(
        commentId: Long,
        parentId: Long,
        parentType: String
    ) {
        // fireEntityCreated comes from the superclass. The event carries the new comment id with
        // its parent id and parent type.
        fireEntityCreated(
            CommentCreatedEvent.create(
                commentId,
                parentId,
                parentType
            )
        )
    }

    /**
     * get() blocks the calling thread until the request finishes. Because it is called from inside
     * source actions, nested requests run synchronously within the outer one.
     */
    private fun <T> awaitRequest(request: DataRequest.DataRequestBuilder<out T>): T {
        request.useDefaultContext()
        return request.fetch().get()
    }
}
