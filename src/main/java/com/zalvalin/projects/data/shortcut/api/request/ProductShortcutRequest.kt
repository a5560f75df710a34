/*
 * Wraps a single shortcut payload under a "shortcut" key for JSON serialization with Moshi.
 */
package com.zalvalin.projects.data.shortcut.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
data class ProductShortcutRequest(
    val shortcut: ProductShortcutRequestPayload
)
