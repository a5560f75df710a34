/*
 * Maps a file response into a file info entity field for field; mapEntity, required by
 * ResponseMapper, just forwards to convert.
 */
package app.factory.session

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.data.file.api.response.FileResponse

/**
 * Converts [FileResponse] to [ProjectsFileInfo].
 */
class FileInfoConverter : ResponseMapper<FileResponse, ProjectsFileInfo> {

  /**
   * Converts [FileResponse] to [ProjectsFileInfo] model.
   */
  override fun mapEntity(model: FileResponse): ProjectsFileInfo = convert(model)

  /**
   * Only two fields are renamed, thumbUrl to thumbnailUrl and uploadedDate to uploadedAt, and no
   * defaults are applied.
   */
  fun convert(model: FileResponse): ProjectsFileInfo =
    ProjectsFileInfo(
      id = model.id,
      versionId = model.versionId,
      projectId = model.projectId,
      displayName = model.displayName,
      originalName = model.originalName,
      thumbnailUrl = model.thumbUrl,
      uploadedAt = model.uploadedDate
    )
}
