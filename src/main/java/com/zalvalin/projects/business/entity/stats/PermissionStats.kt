/*
 * Holds seven non-null permission flags, which Moshi maps to and from JSON through a generated
 * adapter.
 */
package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PermissionStats(
  val canLogTime: Boolean,
  val canAddMilestones: Boolean,
  val canAddRisks: Boolean,
  val canAddProjects: Boolean,
  val canAddTasks: Boolean,
  val canAddMessages: Boolean,
  val canAddEvents: Boolean
)
