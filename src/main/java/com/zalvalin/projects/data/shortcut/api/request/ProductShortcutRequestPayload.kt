/*
 * Holds the shortcut fields sent in a request. Every field is nullable and defaults to null, and
 * three Kotlin names map to different JSON keys.
 */
package com.zalvalin.projects.data.shortcut.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
data class ProductShortcutRequestPayload(
    val name: String? = null,
    val url: String? = null,
    @Json(name = "pinned")
    val isPinned: Boolean? = null,
    @Json(name = "objectId")
    val parentId: Long? = null,
    @Json(name = "objectType")
    val parentType: String? = null
)
