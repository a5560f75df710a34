/*
 * Holds one required integer, count, read and written by DefaultBoardColumnResponseJsonAdapter.
 */
package com.zalvalin.projects.data.board.column.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class DefaultBoardColumnResponse(
  val count: Int
)
