/*
 * Moshi models for calendar event JSON, with adapters generated at build time. Keys with hyphens
 * are mapped through @Json names, and every other key must match its property name. The nested
 * classes hold the event's type, owner, repeat rule and privacy, and Wrapper reads an event nested
 * under an "event" key.
 */
package com.zalvalin.projects.data.calendar.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean

/**
 * Non-null properties have no defaults, so the generated adapter rejects a payload where any of
 * them is missing or null. Attending and notify user ids stay raw strings.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CalendarEventResponse(
    val id: Long,
    val status: String,
    val type: Type,
    val owner: Owner,
    val title: String,
    val description: String,
    @Json(name = "where") val happeningWhere: String,
    @Json(name = "attending-user-ids") val attendingUserIds: String?,
    @Json(name = "notify-user-ids") val notifyUserIds: String?,
    val createdAt: String,
    @Json(name = "last-changed-on") val lastChangedOn: String,
    @Json(name = "all-day") val allDay: Boolean,
    val start: String,
    val end: String,
    val utc: Boolean,
    @Json(name = "is-unavailable") val isUnavailable: Boolean?,
    @Json(name = "show-as-busy") val showAsBusy: Boolean,
    val sequenceId: Long?,
    val repeat: Repeat,
    val privacy: Privacy,

    // Permissions
    val canEdit: Boolean,
    @Json(name = "attendees-can-edit") val attendeesCanEdit: Boolean,
    @Json(name = "project-users-can-edit") val projectUsersCanEdit: Boolean
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val event: CalendarEventResponse
    )

    /**
     * Every field is nullable, so an event with an empty type object still parses.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Type(
        val id: Long?,
        val name: String?,
        val color: String?
    )

    /**
     * userIsActive is read through the adapter registered for the StringBoolean qualifier, not as
     * a plain JSON boolean.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Owner(
        val id: Long,
        @Json(name = "user-is-active")
        @StringBoolean
        val userIsActive: Boolean,
        @Json(name = "first-name") val firstName: String,
        @Json(name = "last-name") val lastName: String,
        val avatarURL: String?
    )

    /**
     * endDate and selectedDaysList are kept unparsed as strings.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Repeat(
        val frequency: String?,
        val ends: Boolean?,
        val endDate: String?,
        @Json(name = "selected-days-list") val selectedDaysList: String?
    )

    /**
     * type is required, while projectId may be absent or null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Privacy(
        val type: String,
        @Json(name = "project-id") val projectId: Long?
    )
}
