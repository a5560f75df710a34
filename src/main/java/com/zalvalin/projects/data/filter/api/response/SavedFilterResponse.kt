/*
 * Describes a saved filter from the API, with Moshi generating its adapter. No property is
 * nullable or has a default, so a missing or null field fails parsing, while parameters may hold
 * values of any type, including null.
 */
package com.zalvalin.projects.data.filter.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SavedFilterResponse(

  val color: String,

  val dateCreated: String,

  val dateDeleted: String,

  val dateUpdated: String,

  val deleted: Boolean,

  val description: String,

  val displayOrder: String,

  val id: Long,

  val includesSort: Boolean,

  val isDefault: Boolean,

  val isProjectSpecific: Boolean,

  val isTemporary: Boolean,

  val parameters: Map<String, Any?>,

  val projectId: Long,

  val section: String,

  val shareLink: String,

  val title: String,

  val userId: Long
)
