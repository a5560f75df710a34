/*
 * Holds one message attachment decoded by Moshi from a JSON API response.
 */
package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.moshi.adapter.StringBoolean

@JsonClass(generateAdapter = true)
@Keep
data class MessageAttachmentResponse(
  val id: Long,
  val fileId: Long,
  val categoryId: Long?,
  val projectId: Long,
  val filename: String,
  val filesize: String,
  val extension: String,
  val fileVersionId: Long,
  val version: String,
  val name: String,
  val size: Long,
  val type: String,
  @Json(name = "file-source") val fileSource: String,
  @Json(name = "filename-on-disk") val filenameOnDisk: String,
  val thumbnail: String?,
  val icontype: String,
  @Json(name = "comment-count") val commentCount: Int,
  val lockdownId: Long?,
  @StringBoolean val fileLocked: Boolean,
  val canAddFiles: Boolean,
  val canDelete: Boolean,
  val canEdit: Boolean,
  @Json(name = "private") val isPrivate: Boolean,
  val uploadedDate: String
)
