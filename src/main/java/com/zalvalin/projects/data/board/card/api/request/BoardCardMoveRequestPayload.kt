/*
 * JSON request body naming a card, a nullable column and an optional positionAfterId that is null
 * when omitted.
 */
package com.zalvalin.projects.data.board.card.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BoardCardMoveRequestPayload(
    val cardId: Long,
    val columnId: Long?,
    val positionAfterId: Long? = null,
)
