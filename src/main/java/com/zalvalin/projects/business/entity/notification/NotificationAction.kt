/*
 * Immutable notification action: a type string plus two optional links.
 */
package com.zalvalin.projects.business.entity.notification

import androidx.annotation.Keep

@Keep
data class NotificationAction(
    val type: String,
    val link: String?,
    val extraLink: String?
)
