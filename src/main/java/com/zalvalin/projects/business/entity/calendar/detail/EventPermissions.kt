/*
 * Groups an event's privacy with flags for who may edit it and how it affects availability.
 */
package com.zalvalin.projects.business.entity.calendar.detail

import androidx.annotation.Keep

@Keep
data class EventPermissions(
    val privacy: EventPrivacy,

    val canUserEditEvent: Boolean,
    val canAttendeesEditEvent: Boolean,
    val canProjectUsersEditEvent: Boolean,

    val isUnavailable: Boolean,
    val showUserAsBusy: Boolean
)
