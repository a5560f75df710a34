/*
 * Turns paginated comment responses for one parent into Comment entities and builds the page
 * requests for them, while subclasses supply the concrete calls. parsePage runs each extracted
 * item through the converter. buildPaginatedRequest chooses between an updated-after request and a
 * plain page request. toKey names the preference entry that holds a parent's updated-after date,
 * and countMatches purges that parent's older cached comments.
 */
package app.comment2

import android.content.SharedPreferences
import app.comments.cache.CommentCache
import app.comments.params.CommentParams
import app.cache.source.repository.RequestDates
import app.paginated.fetch.PaginatedDataSource
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.data.comment.api.response.BaseCommentResponse
import com.zalvalin.projects.data.comment.api.response.BaseCommentsResponse
import java.util.Locale

abstract class AbstractCommentRepository<
        Response: BaseCommentResponse, ParamsResponseType : BaseCommentsResponse> internal constructor(

    updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: CommentCache,
    private val converter: CommentConverter

) : PaginatedDataSource<Response, ParamsResponseType,
    CommentParams, Comment>(updatedAfterPrefs) {

    /**
     * Read only through isInitialFetch; subclasses pass it as the initial-fetch argument on every
     * request they build.
     */
    @Volatile private var prefsLoaded: Boolean = true

    override fun parsePage(
        response: TeamworkPaginatedResponse<ParamsResponseType>): List<Comment> {

        // map keeps response order, one Comment per item; an empty page gives an empty list.
        return extractItems(response).map { item: Response ->
            converter.mapEntity(item)
        }

    }

    /**
     * Purges cached comments of this parent changed before updatedAfter and returns the count the
     * cache reports.
     */
    override fun countMatches(params: CommentParams, updatedAfter: String): Int {
        return secondaryCache.purgeChangedBefore(
            params.parentId,
            params.parentType,
            updatedAfter
        )
    }

    /**
     * Locale.US keeps the digits ASCII on any device locale; e.g. type "task" with id 42 gives
     * "prefs:cache_task/42/comments/updated_after".
     */
    override fun toKey(params: CommentParams): String {
        return java.lang.String.format(Locale.US,
            "prefs:cache_%s/%d/comments/updated_after",
            params.parentType,
            params.parentId)
    }

    fun isInitialFetch(): Boolean {
        return prefsLoaded
    }

    /**
     * added is forwarded unchanged as the page argument of whichever builder is chosen.
     */
    override fun buildPaginatedRequest(
        added: Int,
        params: CommentParams,
        updatedAfter: String?
    ): TeamworkPaginatedCall<ParamsResponseType> {

        // When normalizeDate yields a value, an updated-after request is built; when it yields
        // null, a plain page request is built.
        return RequestDates.normalizeDate(updatedAfter)?.let {
            // The explicit return leaves buildPaginatedRequest directly, so the elvis branch runs
            // only when normalizeDate returns null.
            return buildUpdatedRequest(added, params, it)
        } ?: run {
            return buildPageRequest(added, params)
        }

    }

    abstract fun buildPageRequest(page: Int,
                                  params: CommentParams): TeamworkPaginatedCall<ParamsResponseType>

    /**
     * Receives the normalized date, never the raw updatedAfter string.
     */
    abstract fun buildUpdatedRequest(
        page: Int, params: CommentParams, updatedAfter: String
    ): TeamworkPaginatedCall<ParamsResponseType>

}
