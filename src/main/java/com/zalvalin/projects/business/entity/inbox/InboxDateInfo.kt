/*
 * Holds an inbox entry's creation, update and optional deletion timestamps as strings.
 */
package com.zalvalin.projects.business.entity.inbox

import androidx.annotation.Keep

@Keep
data class InboxDateInfo(
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String?
)
