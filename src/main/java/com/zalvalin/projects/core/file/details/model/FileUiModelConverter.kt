/*
 * Converts a ProjectsFile into the FileDetailsContent for the file details screen, made of a
 * thumbnail, a details block, a comments section and the available people. Each part comes from
 * its own helper reading the same file. The uploader is mapped through PersonInfoConverter, and
 * the locale is taken from the settings provider when the details are built.
 */
package com.zalvalin.projects.core.file.details.model

import app.locale.ExtendedContract
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.comment.processor.AvailablePeopleConverter
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter

class FileUiModelConverter(
        private val personInfoUiModelConverter: PersonInfoConverter,
        private val systemSettingsProvider: ExtendedContract
) : AvailablePeopleConverter<ProjectsFile, FileDetailsContent>() {
    /**
     * Starts with an empty comment list and only the count from the latest version. The actual
     * comments are added later by the comments post-process in FileProcessorDelegate.
     */
    private fun buildCommentsSection(file: ProjectsFile) = CommentsSectionUiModel(
            DetailSection.COMMENTS_SECTION.code,
            StringIds.commentsSectionTitle,
            file.latestVersion.commentsCount,
            emptyList()
    )

    private fun toPersonInfoUiModel(info: PersonInfo): PersonBaseModel {
        return personInfoUiModelConverter.map(info)
    }

    private fun buildThumbnailModel(file: ProjectsFile) = FileThumbnail(
            file.thumbnailUrl,
            file.isImage,
            file.fileExtension)

    fun buildFileDetails(entity: ProjectsFile) = FileDetailsModel(
            entity.displayName,
            entity.details.description,
            entity.isPrivate,
            entity.uploadDate,
            entity.details.latestVersion,
            entity.fileSizeBytes,
            toPersonInfoUiModel(entity.uploader),
            systemSettingsProvider.locale
    )

    /**
     * Builds the four parts in a fixed order that must match the FileDetailsContent constructor's
     * parameters.
     */
    override fun map(entity: ProjectsFile): FileDetailsContent {
        return with(entity) {
            FileDetailsContent(
                    buildThumbnailModel(entity),
                    buildFileDetails(entity),
                    buildCommentsSection(entity),
                    availablePeople
            )
        }
    }
}
