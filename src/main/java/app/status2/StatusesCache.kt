/*
 * createCache wires a PaginatedRepo in which each page request goes to getStatuses,
 * StatusesResponseMapper reduces the raw page to its userStatuses list, and results are stored in
 * the StatusCache2 secondary cache as StatusPage pages. An updated-after value per StatusRange is
 * kept in the supplied SharedPreferences under the key from keyFor. getStatuses treats the
 * fetcher's tag argument as that updated-after value. Cleanup asks the secondary cache how many
 * entries are stale before it.
 */
package app.status2

import android.content.SharedPreferences
import app.cache.lazy.BaseCache
import app.cache.repo.PaginatedRepo
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.paging.fetch.impl.PagedResponseConverter
import app.util.text.StringBooleans
import app.status.api.StatusApiClient
import app.status.cache.StatusCache2
import app.dates.CalendarDates
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.business.entity.status.StatusPage
import com.zalvalin.projects.data.status.api.response.StatusResponse
import com.zalvalin.projects.data.status.api.response.StatusesResponse
import status.StatusRange

/**
 * Paginated, incremental status cache: pages come from the API, are mapped with StatusConverter
 * and kept in StatusCache2.
 */
class StatusesCache(
    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: StatusCache2,
    private val api: StatusApiClient,
    private val converter: StatusConverter
) : BaseCache<Long, StatusRange, Status, StatusPage, StatusResponse, StatusesResponse>() {

    override fun createCache(): PaginatedRepo<Long, StatusRange, Status, StatusPage, StatusResponse, StatusesResponse> {
        return PaginatedRepo.PaginatedCacheBuilder<Long, StatusRange, Status, StatusPage, StatusResponse, StatusesResponse>().apply {
            setNameProvider { "user_status" }
            configure {
                items(object : PaginatedFetcher2<StatusRange, StatusesResponse> {
                    override fun fetchPage(page: Int, params: StatusRange, tag: String?) =
                        getStatuses(page, params, tag)
                })
                responseTransform(StatusesResponseMapper())
                configure {
                    // The first lambda argument is ignored; only the updated-after value is used
                    // to count stale rows in secondaryCache.
                    cacheCleanup { _, updatedAfter ->
                        secondaryCache.countStaleBefore(updatedAfter)
                    }
                    setPagination(120, 2)
                    configure {
                        setPreferences(updatedAfterPrefs)
                        setKeyProvider { keyFor(it) }
                    }
                }
            }
            setSecondaryCache(secondaryCache)
            // The same StatusCache2 serves as both the secondary cache and the store of paged
            // items, and pages are built with the StatusPage constructor.
            withPaginatedItems(secondaryCache) {
                it.setDataPageFactory(::StatusPage)
            }
        }.build()
    }

    private inner class StatusesResponseMapper :
        PagedResponseConverter<StatusResponse, StatusesResponse, Status>(converter) {

        override fun extractItemsBase(
            response: TeamworkPaginatedResponse<StatusesResponse>
        ): List<StatusResponse> {
            return response.body.userStatuses
        }
    }

    private fun getStatuses(
        page: Int,
        range: StatusRange,
        updatedAfter: String?
    ): TeamworkPaginatedResponse<StatusesResponse> {
        // A null tag stays null, while any non-null value, even a blank one, is passed through
        // CalendarDates.normalize.
        val updatedAfterFormatted = updatedAfter?.let(CalendarDates::normalize)

        val onlyUnread = blankToFalse(updatedAfter)
        val includeNoCreators = StringBooleans.toTrueIfNotBlank(updatedAfter)

        return api.getStatuses(
            page,
            range.pageSize,
            updatedAfterFormatted,
            onlyUnread,
            includeNoCreators
        ).sync()
    }

    /**
     * Never returns true: null or blank gives false, anything else gives null. Example:
     * updatedAfter null sends onlyUnread = false, while a non-blank value sends null.
     */
    private fun blankToFalse(text: String?): Boolean? {
        return if (text.isNullOrBlank()) false else null
    }

    companion object Keys {

        /**
         * The key embeds params.hashCode(), so ranges with equal hash codes share one stored
         * updated-after value.
         */
        fun keyFor(params: StatusRange): String {
            return "prefs:statuses_cache/" + params.hashCode() + "/_updated_after"
        }
    }
}
