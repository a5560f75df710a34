/*
 * JSON request body holding one required boardColumnId.
 */
package com.zalvalin.projects.data.board.card.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BoardCardRemoveRequestPayload(
    val boardColumnId: Long,
)
