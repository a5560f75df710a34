/*
 * Wraps the notification list of a response body; @Keep stops shrinkers removing or renaming it.
 */
package com.zalvalin.projects.data.notification.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NotificationsResponse(
    val notifications: List<NotificationResponse>
)
