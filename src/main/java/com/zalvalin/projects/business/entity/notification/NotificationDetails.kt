/*
 * Immutable notification text and date, all three as non-null strings.
 */
package com.zalvalin.projects.business.entity.notification

import androidx.annotation.Keep

@Keep
data class NotificationDetails(
    val notificationDate: String,
    val description: String,
    val extraDescription: String
)
