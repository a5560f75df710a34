/*
 * Represents one row of the sortable file list: scalar file fields, the uploader's person model, a
 * comment count held by the CommentsCountItem base, and an observable tag collection. isTracked
 * decides whether two instances show the same content. The ThumbnailModel properties expose the
 * image flag, extension and thumbnail URL under the names the thumbnail code reads, and the helper
 * methods format display text from Android resources.
 */
package com.zalvalin.projects.core.file.browser.sort

import android.content.Context
import android.content.res.Resources
import android.text.format.Formatter
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.file.thumbnail.model.ThumbnailModel
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.comments.model.CommentsCountItem
import java.util.Date

class FileListItemUiModel(id: Long,
                          val versionId: Long,
                          val title: CharSequence,
                          val isPrivate: Boolean,
                          private val fileExtension: String?,
                          private val image: Boolean,
                          private val thumbnailUrl: String?,
                          private val fileSizeBytes: Long,
                          private val uploaderId: Long,
                          private val uploadUserInfo: PersonBaseModel,
                          val uploadDate: Date,
                          commentCount: Int,
                          tags: List<TagItemUiModel>) : CommentsCountItem(id, commentCount), ThumbnailModel {
  val tags: List<TagItemUiModel> by createCollectionModelProperty(tags)

  override fun isTracked(other: Any): Boolean {
    if (other !is FileListItemUiModel) return false
    // Returns false at once if the base comparison fails; otherwise every listed field must match,
    // with tags and uploader compared by content through isCollectionEqual and isModelEqual rather
    // than by reference.
    return if (!super.isTracked(other)) false else uploaderId == other.uploaderId
        && versionId == other.versionId
        && hasThumbnail == other.hasThumbnail
        && isPrivate == other.isPrivate
        && mimeType == other.mimeType
        && fileSizeBytes == other.fileSizeBytes
        && uploadDate == other.uploadDate
        && title == other.title
        && imageUrl == other.imageUrl
        && uploadDate == other.uploadDate
        && tags.isCollectionEqual(other.tags)
        && uploadUserInfo.isModelEqual(other.uploadUserInfo)
  }

  override val hasThumbnail: Boolean
    get() = image

  override val mimeType: String?
    get() = fileExtension

  override val imageUrl: String?
    get() = thumbnailUrl

  fun getContentDescription(resources: Resources): CharSequence {
    // The title is inserted as the single format argument of the cd_file_list_item string.
    return resources.getString(StringIds.cd_file_list_item, title)
  }

  fun getFileSizeText(context: Context): CharSequence {
    // Formatter.formatFileSize renders the byte count in a locale-aware unit, so 1536 bytes shows
    // as about 1.5 kB.
    return Formatter.formatFileSize(context, fileSizeBytes)
  }

  fun getUploadName(): CharSequence {
    return uploadUserInfo.getDisplayName(true)
  }

  fun hasTags(): Boolean {
    return !tags.isEmpty()
  }
}
