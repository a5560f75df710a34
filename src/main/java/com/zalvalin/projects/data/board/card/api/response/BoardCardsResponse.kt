package com.zalvalin.projects.data.board.card.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse

/**
 * Model of board data.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BoardCardsResponse(
  val column: BoardColumnInfoResponse,
  val cards: List<BoardCardResponse>,
  val people: Map<Long, TaskResponse.TaskPersonInfo>?
)
