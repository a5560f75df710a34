/*
 * Describes one workflow. Only id and name are required; every other field may be absent or null.
 */
package com.zalvalin.projects.data.stage.api.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WorkflowResponse(
  val id: Long,
  val name: String,
  val status: String?,
  val defaultWorkflow: Boolean?,
  val projectSpecific: Boolean?,
  val projectIds: List<Long>?,
  val createdAt: String?,
  val updatedAt: String?,
  val createdBy: Long?,
  val updatedBy: Long?
)
