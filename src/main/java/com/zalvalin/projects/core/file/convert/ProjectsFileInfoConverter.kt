/*
 * Maps a ProjectsFileInfo entity to a FileUiModel field by field. The ids, display name, thumbnail
 * URL and image flag are copied across. The extension is taken from originalName, not displayName,
 * so it follows the stored name even when the displayed name differs.
 */
package com.zalvalin.projects.core.file.convert

import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.core.file.model.FileUiModel
import converter.EntityMapper
import app.mimetype.getFileExtension

class ProjectsFileInfoConverter : EntityMapper<ProjectsFileInfo, FileUiModel> {
    override fun map(entity: ProjectsFileInfo): FileUiModel {
        return FileUiModel(
            fileId = entity.id,
            versionId = entity.versionId,
            fileName = entity.displayName,
            fileExtension = entity.originalName.getFileExtension(),
            thumbnailUrl = entity.thumbnailUrl,
            image = entity.isImage
        )
    }
}
