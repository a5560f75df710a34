/*
 * Adapts the service held by ServiceHolder to the CalendarApi interface, so callers can depend on
 * the interface alone. Each override hands its arguments, in declaration order, to the same-named
 * endpoint and returns that call. Only deleteEvent changes the call before returning it.
 */
package app.calendar.data.config

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.ApiCall
import com.zalvalin.data.api.network.call.PaginatedApiCall
import com.zalvalin.projects.data.calendar.api.request.DeleteCalendarEventRequest
import com.zalvalin.projects.data.calendar.api.request.PostCalendarEventRequest
import com.zalvalin.projects.data.calendar.api.request.PutCalendarEventRequest
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse
import com.zalvalin.projects.data.calendar.api.response.CalendarEventsResponse
import com.zalvalin.projects.data.calendar.api.response.DeleteCalendarEventResponse
import com.zalvalin.projects.data.calendar.api.response.PostCalendarEventResponse
import com.zalvalin.projects.data.calendar.event.type.api.response.CalendarEventTypesResponse
import com.zalvalin.projects.data.common.api.response.ProjectsV0SendDataError
import com.zalvalin.projects.data.people.api.response.AvailablePeopleResponse

/**
 * Simple wrapper around the CalendarApi that forwards every call to getService().
 */
class CalendarApiClient : ServiceHolder<CalendarApi>(), CalendarApi {
    /**
     * The order userId, page, pageSize, startDate, endDate must match the interface, because
     * swapping two String or Int arguments would still compile but send the wrong query values.
     */
    override fun listAttendingEvents(
        userId: Long,
        page: Int,
        pageSize: Int,
        startDate: String,
        endDate: String
    ): PaginatedApiCall<CalendarEventsResponse> {
        return getService().listAttendingEvents(userId, page, pageSize, startDate, endDate)
    }

    /**
     * Registers ProjectsV0SendDataError as the error class on the delete call, so a failed delete
     * can be read as that type instead of the call's default.
     */
    override fun deleteEvent(
        eventId: Long,
        request: DeleteCalendarEventRequest
    ): ApiCall<DeleteCalendarEventResponse> {
        // The also block configures the same call object it returns, so callers receive it with
        // the error class already set.
        return getService().deleteEvent(eventId, request).also {
            it.setErrorClass(ProjectsV0SendDataError::class.java)
        }
    }

    override fun listDeletedEvents(
        page: Int,
        pageSize: Int,
        updatedAfter: String
    ): PaginatedApiCall<CalendarEventsResponse> {
        return getService().listDeletedEvents(page, pageSize, updatedAfter)
    }

    override fun createEvent(request: PostCalendarEventRequest): ApiCall<PostCalendarEventResponse> {
        return getService().createEvent(request)
    }

    /**
     * Passes updatedAfter through untouched, so its text format is whatever the caller builds.
     */
    override fun listAttendingEventsUpdatedAfter(
        userId: Long,
        page: Int,
        pageSize: Int,
        updatedAfter: String
    ): PaginatedApiCall<CalendarEventsResponse> {
        return getService().listAttendingEventsUpdatedAfter(userId, page, pageSize, updatedAfter)
    }

    override fun getEventAvailablePeople(eventId: Long): ApiCall<AvailablePeopleResponse> {
        return getService().getEventAvailablePeople(eventId)
    }

    override fun getProjectAvailablePeople(projectId: Long): ApiCall<AvailablePeopleResponse> {
        return getService().getProjectAvailablePeople(projectId)
    }

    /**
     * Returns ApiCall<Unit> as declared, because the endpoint defines no response body.
     */
    override fun updateEvent(eventId: Long, request: PutCalendarEventRequest): ApiCall<Unit> {
        return getService().updateEvent(eventId, request)
    }

    override fun getCompanyAvailablePeople(): ApiCall<AvailablePeopleResponse> {
        return getService().getCompanyAvailablePeople()
    }

    override fun getEvent(eventId: Long): ApiCall<CalendarEventResponse.Wrapper> {
        return getService().getEvent(eventId)
    }

    override fun getEventTypes(): ApiCall<CalendarEventTypesResponse> {
        return getService().getEventTypes()
    }

    /**
     * Of the two date-range lists this one takes no user, so it matches the endpoint without
     * attendingOnly.
     */
    override fun listEvents(
        page: Int,
        pageSize: Int,
        startDate: String,
        endDate: String
    ): PaginatedApiCall<CalendarEventsResponse> {
        return getService().listEvents(page, pageSize, startDate, endDate)
    }
}
