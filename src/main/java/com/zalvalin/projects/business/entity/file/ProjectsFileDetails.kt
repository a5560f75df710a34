/*
 * Raw file metadata, with size as a Long and the timestamps and status kept as strings for callers
 * to parse.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep

@Keep
data class ProjectsFileDetails(
  val originalName: String,
  val displayName: String,
  val description: String,
  val thumbnailUrl: String?,
  val downloadUrl: String,
  val latestVersion: Long,
  val size: Long,
  val status: String,
  val uploadedAt: String,
  val updatedAt: String,
)
