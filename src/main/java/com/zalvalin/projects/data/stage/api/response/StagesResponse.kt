/*
 * Holds the required "stages" list, which Moshi reads through StagesResponseJsonAdapter.
 */
package com.zalvalin.projects.data.stage.api.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StagesResponse(
  val stages: List<StageResponse>
)
