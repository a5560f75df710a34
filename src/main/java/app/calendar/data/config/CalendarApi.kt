/*
 * Declares the Retrofit endpoints for calendar events, event types and the people who can be
 * invited. Fixed flags such as includePeopleInfo=false and utc=true are written into each path,
 * and Retrofit appends the @Query arguments after them. List endpoints return PaginatedApiCall and
 * take page and pageSize. The date-range lists filter by startDate and endDate, while the
 * "updated" lists add showDeleted=true and filter by updatedAfterDate. Single-item, lookup and
 * write endpoints return ApiCall.
 */
package app.calendar.data.config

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
import com.zalvalin.projects.data.people.api.response.AvailablePeopleResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarApi {

    /**
     * Produces a query such as
     * ?includePeopleInfo=false&utc=true&page=1&pageSize=50&startDate=...&endDate=... and passes
     * the dates through as given, with no formatting here.
     */
    @GET("/calendarevents.json?includePeopleInfo=false&utc=true")
    fun listEvents(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): PaginatedApiCall<CalendarEventsResponse>

    /**
     * Takes no user or date range, so it covers every event updated after the given date with
     * showDeleted=true set.
     */
    @GET("/calendarevents.json?includePeopleInfo=false&utc=true&showDeleted=true")
    fun listDeletedEvents(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("updatedAfterDate") updatedAfter: String
    ): PaginatedApiCall<CalendarEventsResponse>

    /**
     * The company and project variants both put the fixed id 0 in the event slot of the path and
     * differ only in the privacy flag and, for the project variant, the projectId parameter.
     */
    @GET("/calendarevents/0/availablePeople.json?privacy=company")
    fun getCompanyAvailablePeople(): ApiCall<AvailablePeopleResponse>

    @GET("/calendarevents/0/availablePeople.json?privacy=project")
    fun getProjectAvailablePeople(@Query("projectId") projectId: Long): ApiCall<AvailablePeopleResponse>

    /**
     * Unlike the lookups above, this one uses a real event id and sends no privacy flag.
     */
    @GET("/calendarevents/{eventId}/availablePeople.json")
    fun getEventAvailablePeople(@Path("eventId") eventId: Long): ApiCall<AvailablePeopleResponse>

    @GET("/calendarevents/{id}.json?includePeopleInfo=false&utc=true")
    fun getEvent(@Path("id") eventId: Long): ApiCall<CalendarEventResponse.Wrapper>

    /**
     * Adds attendingOnly=true and sends the user under the lowercase key userid, which must stay
     * spelled that way to match the query string the server receives.
     */
    @GET("/calendarevents.json?includePeopleInfo=false&utc=true&attendingOnly=true")
    fun listAttendingEvents(
        @Query("userid") userId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): PaginatedApiCall<CalendarEventsResponse>

    @GET("/calendarevents.json?includePeopleInfo=false&utc=true&attendingOnly=true&showDeleted=true")
    fun listAttendingEventsUpdatedAfter(
        @Query("userid") userId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("updatedAfterDate") updatedAfter: String
    ): PaginatedApiCall<CalendarEventsResponse>

    @GET("/calendareventtypes.json")
    fun getEventTypes(): ApiCall<CalendarEventTypesResponse>

    /**
     * Creation returns a typed response body, while updateEvent below expects none (Unit).
     */
    @POST("/calendarevents.json")
    fun createEvent(@Body request: PostCalendarEventRequest): ApiCall<PostCalendarEventResponse>

    @PUT("/calendarevents/{id}.json")
    fun updateEvent(
        @Path("id") eventId: Long,
        @Body request: PutCalendarEventRequest
    ): ApiCall<Unit>

    @HTTP(method = "DELETE", path = "/calendarevents/{id}.json", hasBody = true)
    fun deleteEvent(
        @Path("id") eventId: Long,
        @Body request: DeleteCalendarEventRequest
    ): ApiCall<DeleteCalendarEventResponse>

    /**
     * The empty companion object lets other code declare extension members on
     * CalendarApi.Companion.
     */
    companion object
}
