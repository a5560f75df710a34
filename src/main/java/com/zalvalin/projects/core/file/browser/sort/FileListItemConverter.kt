/*
 * Maps a ProjectsFile entity to a FileListItemUiModel by copying its scalar fields and converting
 * the uploader and tags with the injected converters. Only the comment count is read from the
 * entity's latest version; every other value comes from the entity itself.
 */
package com.zalvalin.projects.core.file.browser.sort

import converter.EntityMapper
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.comparator.name.TagItemUiModel

class FileListItemConverter internal constructor(
    personInfoUiModelConverter: PersonInfoConverter,
    tagItemModelConverter: TagItemConverter)
  : EntityMapper<ProjectsFile, FileListItemUiModel> {

  private val personInfoConverter: PersonInfoConverter
  private val tagConverter: TagItemConverter

  init {
    personInfoConverter = personInfoUiModelConverter
    tagConverter = tagItemModelConverter
  }

  private fun convertTags(tags: List<Tag>): List<TagItemUiModel> {
    // The list is presized to the tag count and filled in input order, so tag order is kept; an
    // empty input yields an empty list.
    val result = ArrayList<TagItemUiModel>(tags.size)
    for (tag in tags) {
      result.add(tagConverter.map(tag))
    }
    return result
  }

  private fun convertUploader(personInfo: PersonInfo): PersonBaseModel {
    return personInfoConverter.map(personInfo)
  }

  /**
   * Although the return type is nullable, this body always builds a model; the argument order must
   * match FileListItemUiModel's constructor, with the comment count before the tags.
   */
  public override fun map(entity: ProjectsFile): FileListItemUiModel? {
    return FileListItemUiModel(entity.id,
        entity.versionId,
        entity.displayName,
        entity.isPrivate,
        entity.fileExtension,
        entity.isImage,
        entity.thumbnailUrl,
        entity.fileSizeBytes,
        entity.uploaderId,
        convertUploader(entity.uploader),
        entity.uploadDate,
        entity.latestVersion.commentsCount,
        convertTags(entity.tags))
  }
}
