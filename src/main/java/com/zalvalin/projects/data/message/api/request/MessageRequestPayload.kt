/*
 * Holds a message request body for Moshi, with @Json mapping four properties to hyphenated wire
 * keys such as content-type and grant-access-to.
 */
package com.zalvalin.projects.data.message.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, and the last five default to null, so the generated adapter tracks
 * whether those five were present using a bitmask.
 */
@JsonClass(generateAdapter = true)
@Keep
data class MessageRequestPayload(
    val title: String?,
    val body: String?,
    @Json(name = "content-type") val contentType: String?,
    val notify: String?,
    @Json(name = "grant-access-to") val peopleInPrivacyIds: String?,
    val `private`: Int?,
    @Json(name = "notify-current-user") val notifyCurrentUser: Boolean?,
    @Json(name = "category-id") val categoryId: Long?,
    val tags: String?,
    val pendingFileAttachments: List<String?>?,
    val updateFiles: Boolean? = null,
    val attachments: String? = null,
    val removeOtherFiles: Boolean? = null,
    val attachmentsCategoryIds: String? = null,
    val pendingFileAttachmentsCategoryIds: String? = null
)
