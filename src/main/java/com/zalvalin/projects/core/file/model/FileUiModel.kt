/*
 * Holds the minimal data a file cell needs: ids, name and thumbnail inputs, with the image flag,
 * extension and thumbnail URL exposed through the ThumbnailModel properties. isTracked treats two
 * instances as the same content only when id, version, name and all three thumbnail properties
 * match.
 */
package com.zalvalin.projects.core.file.model

import app.observable.ObservableModel
import com.zalvalin.projects.core.file.thumbnail.model.ThumbnailModel

class FileUiModel: ObservableModel, ThumbnailModel {
  private val fileId: Long
  private val fileExtension: String?
  private val thumbnailUrl: String?
  private val image: Boolean

  val versionId: Long
  val fileName: String

  constructor(fileId: Long,
              versionId: Long,
              fileName: String,
              fileExtension: String?,
              thumbnailUrl: String?,
              image: Boolean) : super(fileId) {
    this.fileId = fileId
    this.versionId = versionId
    this.fileName = fileName
    this.fileExtension = fileExtension
    this.thumbnailUrl = thumbnailUrl
    this.image = image
  }

  override fun isTracked(other: Any): Boolean {
    if (other !is FileUiModel) return false
    return id == other.id
        && versionId == other.versionId
        && fileName == other.fileName
        && mimeType == other.mimeType
        && imageUrl == other.imageUrl
        && hasThumbnail == other.hasThumbnail
  }

  override val hasThumbnail: Boolean
    get() = image

  /**
   * mimeType returns the stored file extension as it stands, not a MIME type string derived from
   * it.
   */
  override val mimeType: String?
    get() = fileExtension

  override val imageUrl: String?
    get() = thumbnailUrl
}
