/*
 * Holds a required list of BoardColumnResponse items, read and written through
 * BoardColumnsResponseJsonAdapter.
 */
package com.zalvalin.projects.data.board.column.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class BoardColumnsResponse(
  val columns: List<BoardColumnResponse>
)
