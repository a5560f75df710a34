/*
 * Describes a JSON object of nineteen members, all nullable, whose hyphenated keys come from the
 * @Json names; CalendarEventRequestPayloadJsonAdapter reads and writes it.
 */
package com.zalvalin.projects.data.calendar.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.calendar.api.response.CalendarEventResponse

@Keep
@JsonClass(generateAdapter = true)
data class CalendarEventRequestPayload(
    val title: String?,
    val description: String?,
    val where: String?,
    val type: CalendarEventResponse.Type?,
    @Json(name = "attending-user-ids") val attendingUserIds: String?,
    @Json(name = "all-day") val allDay: Boolean?,
    val utc: Boolean?,
    val start: String?,
    val end: String?,
    @Json(name = "edit-recurring-option") val editRecurringOption: String?,
    val repeat: CalendarEventResponse.Repeat?,
    val privacy: CalendarEventResponse.Privacy?,
    @Json(name = "show-as-busy") val showAsBusy: Boolean?,
    @Json(name = "attendees-can-edit") val attendeesCanEdit: Boolean?,
    @Json(name = "project-users-can-edit") val projectUsersCanEdit: Boolean?,
    val notify: Boolean? = null,
    @Json(name = "notify-current-user") val notifyCurrentUser: Boolean?,
    @Json(name = "notify-user-ids") val notifyUserIds: String?,
    @Json(name = "email-user-ids") val emailUserIds: String?
)
