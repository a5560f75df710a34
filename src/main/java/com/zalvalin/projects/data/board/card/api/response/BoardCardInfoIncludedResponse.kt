/*
 * Models an included card entry: its id plus a nested column reference, both required when read by
 * its JSON adapter.
 */
package com.zalvalin.projects.data.board.card.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.common.api.response.IdResponse

@Keep
@JsonClass(generateAdapter = true)
data class BoardCardInfoIncludedResponse(val id: Long,
                                         val column: IdResponse)
