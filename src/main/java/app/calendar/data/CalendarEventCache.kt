/*
 * Supplies a lazily built paginated repository of calendar events backed by the calendar API.
 * createCache registers a single-event fetcher, a page fetcher and a response converter with
 * PaginatedRepo's builder, and the repository then calls the private request helpers page by page.
 * Each page request goes either to the team-wide or to one user's endpoint. It also goes either to
 * the plain date-bounded listing or to the incremental listing, depending on whether a
 * deletedAfter value survives normalization. Per-query sync state is kept in the injected
 * SharedPreferences under keys from getKey, and the secondary cache is attached both as a
 * secondary cache and as the target for built pages.
 */
package app.calendar.data

import android.content.SharedPreferences
import app.cache.source.repository.RequestDates
import app.cache.lazy.BaseCache
import app.cache.repo.PaginatedRepo
import app.cache.source.NameProvider
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.calendar.data.config.CalendarApiClient
import app.calendar.data2.CalendarEventCache as CalendarEventSecondaryCache
import app.calendar.data.source.CalendarEventMapper
import app.calendar2.CalendarEventParams
import app.paging.fetch.impl.PagedResponseConverter
import app.time2.Iso8601Dates
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse
import com.zalvalin.projects.data.calendar.api.response.CalendarEventsResponse
import java.util.Date

class CalendarEventCache(
    private val updatedAfterPrefs: SharedPreferences,
    private val secondaryCache: CalendarEventSecondaryCache,
    private val converter: CalendarEventMapper,
    private val api: CalendarApiClient,
) : BaseCache<
    Long,
    CalendarEventParams,
    CalendarEvent,
    CalendarEventPage,
    CalendarEventResponse,
    CalendarEventsResponse
    >() {

    // Executes the call through sync and unwraps the single event object from the response body.
    private fun getCalendarEvent(id: Long): CalendarEventResponse {
        val response = api.getEvent(id).sync()
        return response.body.event
    }

    private fun getCalendarEvents(
        pageNum: Int,
        params: CalendarEventParams,
        deletedAfter: String?,
    ): TeamworkPaginatedResponse<CalendarEventsResponse> {
        // The raw deletedAfter is normalized first. The helpers treat a null result as a request
        // for a full listing and any other value as an incremental request.
        val deletedDate = RequestDates.normalizeDate(deletedAfter)
        // A userId of -1 selects the team-wide endpoints, while any other id, such as 42, selects
        // only the events that user attends.
        return when (params.userId) {
            -1L -> createTeamEventsRequest(pageNum, params, deletedDate)
            else -> createUserEventsRequest(pageNum, params, deletedDate)
        }.sync()
    }

    private fun createTeamEventsRequest(
        pageNum: Int,
        params: CalendarEventParams,
        deletedAfter: String?,
    ): TeamworkPaginatedCall<CalendarEventsResponse> = if (deletedAfter == null) {
        // Full listing bounded by the params' two dates. A null date falls back to eventsDate
        // through getDateString.
        api.listEvents(
            pageNum,
            params.pageSize,
            params.getDateString(params.firstDate),
            params.getDateString(params.secondDate)
        )
    } else {
        // The incremental listing sends only the page number, the page size and the cutoff, so the
        // params' date range is not applied here.
        api.listDeletedEvents(pageNum, params.pageSize, deletedAfter)
    }

    private fun createUserEventsRequest(
        pageNum: Int,
        params: CalendarEventParams,
        deletedAfter: String?,
    ): TeamworkPaginatedCall<CalendarEventsResponse> = if (deletedAfter == null) {
        api.listAttendingEvents(
            params.userId,
            pageNum,
            params.pageSize,
            params.getDateString(params.firstDate),
            params.getDateString(params.secondDate)
        )
    } else {
        // The user's incremental variant, which also leaves out the date range.
        api.listAttendingEventsUpdatedAfter(
            params.userId,
            pageNum,
            params.pageSize,
            deletedAfter
        )
    }

    // Called through BaseCache to build the repository. All fetching and conversion then runs
    // through the lambdas and objects registered here.
    override fun createCache(): PaginatedRepo<
        Long,
        CalendarEventParams,
        CalendarEvent,
        CalendarEventPage,
        CalendarEventResponse,
        CalendarEventsResponse
        > {
        val builder = PaginatedRepo.PaginatedCacheBuilder<
            Long,
            CalendarEventParams,
            CalendarEvent,
            CalendarEventPage,
            CalendarEventResponse,
            CalendarEventsResponse
            >()

        return builder.apply {
            setNameProvider(NameProvider { CALENDAR_EVENT_NAME })
            configure {
                item(SingleFetcher { eventId: Long -> getCalendarEvent(eventId) })
                // The page number and deletedAfter that the repository supplies are forwarded
                // unchanged, so the choice of endpoint happens entirely in getCalendarEvents.
                items(object : PaginatedFetcher2<CalendarEventParams, CalendarEventsResponse> {

                    override fun fetchPage(
                        pageNum: Int,
                        params: CalendarEventParams,
                        deletedAfter: String?,
                    ) = getCalendarEvents(pageNum, params, deletedAfter)
                })
                // Each page is converted with the injected mapper. The only cache-specific step is
                // pulling the events list out of the paginated response body.
                responseTransform(object :
                    PagedResponseConverter<
                        CalendarEventResponse,
                        CalendarEventsResponse,
                        CalendarEvent
                        >(converter) {

                    override fun extractItemsBase(
                        response: TeamworkPaginatedResponse<CalendarEventsResponse>,
                    ) = response.body.events
                })
                configure {
                    clearCacheCleanup()
                    setPagination(500, 2)
                    configure {
                        setPreferences(updatedAfterPrefs)
                        // The preference is keyed per params through getKey, so each distinct
                        // query keeps its own stored updated-after state.
                        setKeyProvider { params -> getKey(params) }
                    }
                }
            }
            // The same secondary cache is also passed to withPaginatedItems below, where pages are
            // built with the CalendarEventPage constructor.
            setSecondaryCache(secondaryCache)
            withPaginatedItems(secondaryCache) { it.setDataPageFactory(::CalendarEventPage) }
        }.build()
    }

    companion object {
        /**
         * Builds the key from the params' hashCode, so params with equal hash codes share one
         * stored value. For example, a hash of 7 yields the prefix followed by 7.
         */
        fun getKey(params: CalendarEventParams): String {
            return "${CALENDAR_EVENTS_PREFIX}${params.hashCode()}"
        }

        // Formats the given date, falling back to the params' own date string when there is none.
        fun CalendarEventParams.getDateString(date: Date?): String {
            return date?.let { Iso8601Dates.formatCompact(it) } ?: eventsDate
        }

        private const val CALENDAR_EVENT_NAME = "calendar_event"

        private const val CALENDAR_EVENTS_PREFIX = "prefs:calendar_events_cache_updated_after_params_"
    }
}
