/*
 * Holds the comment fields shared by request payloads; two JSON keys take hyphenated names, and
 * every field after contentType defaults to null.
 */
package com.zalvalin.projects.data.comment.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
abstract class BaseCommentRequestPayload(
    val body: String,
    @Json(name = "content-type") val contentType: String,
    @Json(name = "notify-current-user") val notifyCurrentUser: Boolean? = null,
    val notify: String? = null,
    val updateFiles: Boolean? = null,
    val pendingFileAttachments: List<String>? = null
)
