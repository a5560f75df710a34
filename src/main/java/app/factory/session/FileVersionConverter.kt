/*
 * Builds a file version entity from a version response in two steps. First the version fields go
 * into a details object, with missing comment counts defaulted. Then any reactions data is
 * converted through the injected ReactionsConverter and attached to the built entity.
 * ProjectsFileConverter also calls convert directly for each version.
 */
package app.factory.session

import app.network.mapper.ResponseMapper
import app.reactions.data.ReactionsConverter
import com.zalvalin.projects.business.entity.file.ProjectsFileVersion
import com.zalvalin.projects.business.entity.file.ProjectsFileVersionDetails
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.reaction.ReactionsOwner
import com.zalvalin.projects.data.file.api.response.FileResponse
import com.zalvalin.projects.data.reaction.api.response.ReactionsData

/**
 * A converter from [FileResponse.Version] to [ProjectsFileVersion].
 */
class FileVersionConverter(
  private val reactionConverter: ReactionsConverter
) : ResponseMapper<FileResponse.Version, ProjectsFileVersion> {

  /**
   * Converts to a [ProjectsFileVersionDetails].
   */
  private fun FileResponse.Version.toDetails(): ProjectsFileVersionDetails {
    // A null commentsCount or commentsCountRead becomes 0, so the details always hold plain
    // counts.
    return ProjectsFileVersionDetails(
      version = versionNo,
      originalName = originalName,
      displayName = name,
      size = size,
      status = status,
      commentsCount = commentsCount ?: 0,
      commentsCountRead = commentsCountRead ?: 0
    )
  }

  /**
   * Creates [Reactions] for file.
   *
   * @param file The file.
   * @param data The reactions data of the response.
   * @return The reactions.
   */
  fun toReactions(file: ReactionsOwner, data: ReactionsData?): Reactions? =
    if (data != null) {
      // The owner id comes from the passed ReactionsOwner and is paired with the fixed type string
      // "file_version".
      reactionConverter.toReactions(file.reactionsOwnerId, "file_version", data)
    } else {
      null // No reactions
    }

  /**
   * Converts a [FileResponse.Version] to a [ProjectsFileVersion].
   */
  override fun mapEntity(model: FileResponse.Version): ProjectsFileVersion = convert(model)

  fun convert(model: FileResponse.Version): ProjectsFileVersion {
    val fileVersion = ProjectsFileVersion(
      id = model.fileVersionId,
      fileId = model.fileId,
      projectId = model.projectId,
      uploaderId = model.uploadedBy,
      details = model.toDetails()
    )
    // Reactions are set only after construction because toReactions takes the built entity as the
    // owner.
    fileVersion.reactions = toReactions(fileVersion, model.reactions)
    return fileVersion
  }
}
