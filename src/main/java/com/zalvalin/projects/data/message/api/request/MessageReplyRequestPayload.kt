/*
 * Request body for replying to a message. It forwards the shared comment fields to
 * BaseCommentRequestPayload and adds only removeOtherFiles; the @Json names set the keys Moshi's
 * generated adapter reads and writes.
 */
package com.zalvalin.projects.data.message.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.comment.api.request.BaseCommentRequestPayload

@JsonClass(generateAdapter = true)
@Keep
class MessageReplyRequestPayload(
    body: String,
    @Json(name = "content-type") contentType: String,
    @Json(name = "notify-current-user") notifyCurrentUser: Boolean? = null,
    notify: String? = null,
    updateFiles: Boolean? = null,
    pendingFileAttachments: List<String>? = null,
    val removeOtherFiles: Boolean? = null
) : BaseCommentRequestPayload(
    body,
    contentType,
    notifyCurrentUser,
    notify,
    updateFiles,
    pendingFileAttachments
)
