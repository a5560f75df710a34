/*
 * Adds skipNotifications, a private flag and a grant-access-to value to the shared comment fields,
 * handing the inherited arguments unchanged to the base constructor. Moshi reads and writes it
 * through CommentRequestPayloadJsonAdapter.
 */
package com.zalvalin.projects.data.comment.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only body and contentType have no default, so these two are the only fields JSON must supply to
 * build an instance.
 */
@Keep
@JsonClass(generateAdapter = true)
class CommentRequestPayload(
    body: String,
    @Json(name = "content-type") contentType: String,
    @Json(name = "notify-current-user") notifyCurrentUser: Boolean? = null,
    notify: String? = null,
    updateFiles: Boolean? = null,
    pendingFileAttachments: List<String>? = null,
    val skipNotifications: Boolean? = null,
    @Json(name = "private") val isPrivate: Boolean? = null,
    @Json(name = "grant-access-to") val grantAccessTo: String? = null
) : BaseCommentRequestPayload(
    body = body,
    contentType = contentType,
    notifyCurrentUser = notifyCurrentUser,
    notify = notify,
    updateFiles = updateFiles,
    pendingFileAttachments = pendingFileAttachments
)
