/*
 * Holds one entry read from JSON: five non-null properties that the adapter requires, and four
 * nullable ones that may be absent or null.
 */
package com.zalvalin.projects.data.recent.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RecentItemResponse(
    val id: String,
    val entityId: Long,
    val projectId: Long?,
    val entityType: String,
    val actionType: String?,
    val createdAt: String,
    val itemLink: String,
    val description: String?,
    val extraDescription: String?,
)
