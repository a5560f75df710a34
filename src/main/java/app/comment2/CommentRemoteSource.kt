/*
 * Fetches comments for a task, notebook, file or milestone from the matching client, and feeds
 * them to AbstractCommentRepository with a CommentConverter. The parent type in CommentParams
 * picks the client for both full and updated-since requests. The extracted comment lists then go
 * through the base repository's caching and conversion.
 */
package app.comment2

import android.content.SharedPreferences
import app.comment.api2.CommentApi
import app.comment.fileversion.FileVersionCommentDelegate
import app.comments.cache.CommentCache
import app.comments.params.CommentParams
import app.milestone.comments.api.MilestoneCommentsClient
import app.notebook.comments.api.NotebookCommentsClient
import app.provider.third.TaskCommentsClient
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.data.comment.api.response.CommentResponse
import com.zalvalin.projects.data.comment.api.response.CommentsResponse

class CommentRemoteSource internal constructor(

    updatedAfterPrefs: SharedPreferences,

    secondaryCache: CommentCache,

    converter: CommentConverter,

    private val taskCommentsApi: TaskCommentsClient,

    private val milestoneCommentsApi: MilestoneCommentsClient,

    private val fileCommentsApi: FileVersionCommentDelegate,

    private val notebookCommentsApi: NotebookCommentsClient

) : AbstractCommentRepository<CommentResponse, CommentsResponse>(

    updatedAfterPrefs,
    secondaryCache,
    converter) {

    /**
     * getPageSize and getMaxPages report these values, while the request builders send
     * params.pageSize to the API.
     */
    private val pageSize: Int = 150
    private val maxPages: Int = 1

    /**
     * Unknown parent types throw IllegalArgumentException, so every request builder fails for them
     * before any call is built.
     */
    private fun selectApi(params: CommentParams): CommentApi {

        return when (params.parentType) {

            "task" ->
                taskCommentsApi

            "notebook" ->
                notebookCommentsApi

            "file" ->
                fileCommentsApi

            "milestone" ->
                milestoneCommentsApi

            else ->
                throw IllegalArgumentException("Parent type: ${params.parentType} is not supported")

        }

    }

    /**
     * A full page request passes null for the updated-after date and for the final flag.
     */
    override fun buildPageRequest(page: Int, params: CommentParams): TeamworkPaginatedCall<CommentsResponse> {

        return selectApi(params).getComments(
            params.parentId,
            page,
            params.pageSize,
            params.orderBy,
            params.orderMode,
            isInitialFetch(),
            null,
            null)

    }

    /**
     * Same call as buildPageRequest but with the updatedAfter cutoff and true as the final
     * argument, so only changes since that date are asked for.
     */
    override fun buildUpdatedRequest(
        page: Int,
        params: CommentParams,
        updatedAfter: String
    ): TeamworkPaginatedCall<CommentsResponse> {

        return selectApi(params).getComments(
            params.parentId,
            page,
            params.pageSize,
            params.orderBy,
            params.orderMode,
            isInitialFetch(),
            updatedAfter,
            true
        )

    }

    override fun getPageSize(): Int = pageSize

    override fun getMaxPages(): Int = maxPages

    /**
     * Only the comments list of the body is kept for conversion.
     */
    override fun extractRequestModels(response: TeamworkPaginatedResponse<CommentsResponse>
    ): List<CommentResponse> {
        return response.body.comments
    }

}
