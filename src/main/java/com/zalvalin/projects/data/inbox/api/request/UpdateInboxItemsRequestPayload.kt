/*
 * Request body for a bulk inbox update: the secondary constructor nests the optional read and
 * archived flags under meta.changes and keeps the defaults, all set to true with empty id lists.
 */
package com.zalvalin.projects.data.inbox.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateInboxItemsRequestPayload(
    @Json(name = "all") val applyToAll: Boolean = true,
    val excludeIds: List<Long> = emptyList(),
    val ids: List<Long> = emptyList(),
    val meta: Meta,
) {
    @Keep @JsonClass(generateAdapter = true) data class Changes(val isRead: Boolean? = null, val isArchived: Boolean? = null)
    @Keep @JsonClass(generateAdapter = true) data class Meta(val changes: Changes)

    constructor(
        isRead: Boolean? = null,
        isArchived: Boolean? = null,
    ) : this(
        meta = Meta(changes = Changes(isRead = isRead, isArchived = isArchived)),
    )
}
