/*
 * Represents an uploaded project file with its uploader, building on BaseProjectsFile's ids,
 * details and permissions. Versions, follower ids and tags are volatile lists that start empty and
 * are assigned after construction. The other properties are computed on each read from details,
 * permissions or versions. Reactions come from the version whose id matches versionId, so versions
 * must be filled before latestVersion or reactions are read.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep
import app.core.paging.PageItem
import app.core.paging.PageSource
import app.filetypes.FileTypes
import app.mimetype.getFileExtension
import app.mimetype.getMimeTypeFromExtension
import app.time2.Iso8601Dates
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.reaction.ReactionsOwner
import com.zalvalin.projects.business.entity.tag.Tag
import java.util.Date

@Keep
class ProjectsFile(
  id: Long,
  projectId: Long,
  uploaderId: Long,
  versionId: Long,
  details: ProjectsFileDetails,
  permissions: ProjectsFilePermissions,
  val uploader: PersonInfo,
) : BaseProjectsFile(id, projectId, uploaderId, versionId, details, permissions),
  PrivacyAware,
  PageSource,
  TimestampedEntity,
  PageItem,
  ReactionsOwner,
  HasLinkPath {

  @Volatile
  var versions: List<ProjectsFileVersion> = emptyList()

  @Volatile
  var followerIds: List<Long> = emptyList()

  @Volatile
  var tags: List<Tag> = emptyList()

  /**
   * Reactions are keyed by the current version id, not the file id.
   */
  override val reactionsOwnerId: Long get() = versionId

  override val lastModifiedAt: String
    get() = details.updatedAt

  val entityCreator: Long get() = uploaderId

  /**
   * first throws NoSuchElementException when no version has an id equal to versionId, including
   * while versions is still empty.
   */
  val latestVersion: ProjectsFileVersion
    get() = versions.first { it.id == versionId }

  val thumbnailUrl: String? get() = details.thumbnailUrl

  val downloadUrl: String get() = details.downloadUrl

  val displayName: String get() = details.displayName

  /**
   * Parses the ISO 8601 uploadedAt string on each read.
   */
  val uploadDate: Date get() = Iso8601Dates.parseCached(details.uploadedAt)

  /**
   * Falls back to an empty string when the original name yields no extension.
   */
  val fileExtension: String
    get() = details.originalName.getFileExtension().orEmpty()

  override val isDeleted: Boolean
    get() = details.status == "deleted"

  val isImage: Boolean
    get() = isImageName(details.originalName)

  val fileSizeBytes: Long get() = details.size

  override val isPrivate: Boolean get() = permissions.isPrivate

  /**
   * For example, id 42 gives "files/42".
   */
  override val linkPath: String get() = "files/${id}"

  val reactions: Reactions? get() = latestVersion.reactions

  companion object {
    fun isImageName(name: String): Boolean {
      // Maps the name's extension to a MIME type; a name with no resolvable type counts as not an
      // image.
      return name.getMimeTypeFromExtension()?.let(FileTypes::isImage) ?: false
    }
  }
}
