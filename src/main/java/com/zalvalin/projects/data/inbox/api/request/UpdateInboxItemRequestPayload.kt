/*
 * Request body for updating one inbox item: the secondary constructor wraps the optional read and
 * archived flags in a nested Item, giving JSON shaped as {"item":{...}}.
 */
package com.zalvalin.projects.data.inbox.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateInboxItemRequestPayload(val item: Item) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Item(val isRead: Boolean? = null, val isArchived: Boolean? = null)

    constructor(
        isRead: Boolean? = null,
        isArchived: Boolean? = null,
    ) : this(item = Item(isRead = isRead, isArchived = isArchived))
}
