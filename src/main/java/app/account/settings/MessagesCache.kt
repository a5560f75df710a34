/*
 * Builds the paginated message cache. Single messages and pages are fetched from api with blocking
 * calls, and page responses are mapped to Message by converter. Results go into secondaryCache,
 * which also serves paged reads through ApiFilterQuery. For each MessageParams, an "updated after"
 * value is kept in updatedAfterPrefs under cacheKey. When that value is present, page requests
 * carry it as a normalized date. Cleanup counting is delegated to secondaryCache for the params'
 * project.
 */
package app.account.settings

import android.content.SharedPreferences
import app.cache.lazy.BaseCache
import app.cache.query.ApiFilterQuery
import app.cache.repo.PaginatedRepo
import app.cache.source.NameProvider
import app.cache.source.repository.query.CountableQuery
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.dates.CalendarDates
import app.di.provider.MessageApiClient
import app.di.repository.MessageConverter
import app.message.cache.MessageCache
import app.paging.fetch.impl.PagedResponseConverter
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessagePage
import app.message.params.MessageParams
import com.zalvalin.projects.data.message.api.response.MessageResponse
import com.zalvalin.projects.data.message.api.response.MessagesResponse

class MessagesCache internal constructor(
    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: MessageCache,
    private val api: MessageApiClient,
    private val converter: MessageConverter
) : BaseCache<Long, MessageParams, Message, MessagePage,
    MessageResponse, MessagesResponse>() {

    override fun createCache(): PaginatedRepo<Long, MessageParams, Message, MessagePage, MessageResponse, MessagesResponse> {
        val builder =
            PaginatedRepo.PaginatedCacheBuilder<Long, MessageParams, Message, MessagePage, MessageResponse, MessagesResponse>()
        builder.setNameProvider(NameProvider { "message" })
        builder.configure {
            // Single-item lookups go through getMessage, so each one is a blocking network call.
            item(SingleFetcher(this@MessagesCache::getMessage))
            items(object : PaginatedFetcher2<MessageParams, MessagesResponse> {
                // The third argument, named tag here, is forwarded to getMessages as its
                // updatedAfter value.
                override fun fetchPage(page: Int, params: MessageParams, tag: String?) = getMessages(page, params, tag)
            })
            responseTransform(MessagesPageMapper())
            configure {
                cacheCleanup(
                    object : CountableQuery<MessageParams> {
                        // Only params.projectId is passed on, so search text and ordering in
                        // params do not affect the count.
                        override fun countMatches(params: MessageParams, updatedAfter: String) =
                            secondaryCache.countChangedBefore(params.projectId, updatedAfter)
                    }
                )
                setPagination(40, 2)
                configure {
                    setPreferences(updatedAfterPrefs)
                    // Each params object gets its own stored timestamp through cacheKey.
                    setKeyProvider { MessagesCache.cacheKey(it) }
                }
            }
        }
        builder.setSecondaryCache(secondaryCache)
        builder.withPaginatedItems(secondaryCache) {
            // Paged items are served from secondaryCache wrapped in ApiFilterQuery rather than
            // read directly.
            it.setItemsProvider { api -> ApiFilterQuery(secondaryCache, api) }
            it.setDataPageFactory(::MessagePage)
        }
        return builder.build()
    }

    /**
     * Only the body's post field is returned.
     */
    private fun getMessage(id: Long) = api.getMessage(id).sync().body.post

    private fun getMessages(
        page: Int,
        params: MessageParams,
        updatedAfter: String?
    ): TeamworkPaginatedResponse<MessagesResponse> {
        // Null when no earlier timestamp exists, and then normalize is skipped.
        val normalizedUpdatedAfter = updatedAfter?.let(CalendarDates::normalize)
        return api.getProjectMessages(
            projectId = params.projectId,
            page = page,
            pageSize = params.pageSize,
            orderBy = params.orderBy,
            filterText = params.searchText,
            updatedAfterDate = normalizedUpdatedAfter,
            showDeleted = StringBooleans.toTrueIfNotBlank(normalizedUpdatedAfter)
        ).sync()
    }

    companion object {

        /**
         * The key depends only on params.hashCode(), so params with hash 12345 map to
         * "prefs:messages_cache/12345/_updated_after", and params with equal hashes share one
         * timestamp.
         */
        fun cacheKey(params: MessageParams) = "prefs:messages_cache/" + params.hashCode() + "/_updated_after"
    }

    /**
     * It is an inner class so that it can hand the outer converter to its base, and it tells that
     * base to read items from the body's posts list.
     */
    private inner class MessagesPageMapper : PagedResponseConverter<MessageResponse, MessagesResponse, Message>(converter) {
        override fun extractItemsBase(response: TeamworkPaginatedResponse<MessagesResponse>): List<MessageResponse> =
            response.body.posts
    }
}
