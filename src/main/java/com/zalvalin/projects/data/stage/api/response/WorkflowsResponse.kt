/*
 * Top-level response holding a required list of WorkflowResponse entries under "workflows".
 */
package com.zalvalin.projects.data.stage.api.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WorkflowsResponse(
  val workflows: List<WorkflowResponse>
)
