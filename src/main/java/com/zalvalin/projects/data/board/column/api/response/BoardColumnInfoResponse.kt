/*
 * Board column record parsed from JSON by a generated Moshi adapter, and kept when the app is
 * shrunk.
 */
package com.zalvalin.projects.data.board.column.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BoardColumnInfoResponse(
    val id: Long,
    val name: String,
    val color: String,
)
