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
    // Pre-sized to the tag count; the tags keep their order.
    val result = ArrayList<TagItemUiModel>(tags.size)
    for (tag in tags) {
      result.add(tagConverter.convert(tag))
    }
    return result
  }

  private fun convertUploader(personInfo: PersonInfo): PersonBaseModel {
    return personInfoConverter.convert(personInfo)
  }

  public override fun map(entity: ProjectsFile): FileListItemUiModel? {
    // Arguments are positional, and several share a type (four Longs, two Booleans, two nullable
    // Strings), so a misordered one still compiles. The comment count comes from the latest
    // version, not from the file entity.
    return FileListItemUiModel(entity.getId(),
        entity.getVersionId(),
        entity.getDisplayName(),
        entity.isPrivate(),
        entity.getFileExtension(),
        entity.isImage,
        entity.getThumbnailUrl(),
        entity.getFileSizeBytes(),
        entity.getUploaderId(),
        convertUploader(entity.getUploader()),
        entity.getUploadDate(),
        entity.getLatestVersion().getCommentsCount(),
        convertTags(entity.getTags()))
  }
}
