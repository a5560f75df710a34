/*
 * Maps a Notebook entity to a NotebookItemUiModel. The author, the category and each tag go to
 * their own converters, and the id, name, description and comment count are copied from the entity
 * and its details. The author shown is the notebook's updatedByUser, not a creator. The emoji
 * source given at construction goes into every model, which uses it to build its title.
 */
package com.zalvalin.projects.core.notebook.details.sort

import app.emoji.font.EmojiSource
import converter.EntityMapper
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.core.category.info.CategoryInfoConverter
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.comparator.name.TagItemUiModel

/**
 * Class responsible for converting [Notebook] entities to [NotebookItemUiModel]
 * models.
 */
class NotebookItemUiModelConverter(

    private val personInfoUiModelConverter: PersonInfoConverter,
    private val categoryInfoUiModelConverter: CategoryInfoConverter,
    private val tagItemModelConverter: TagItemConverter,

    private val emojiTheme: EmojiSource

) : EntityMapper<Notebook, NotebookItemUiModel> {

    /**
     * The mapping keeps the order and size of the list, so an empty list gives an empty list.
     */
    private fun convertTags(tags: List<Tag>): List<TagItemUiModel> {
        return tags.map { tag ->
            tagItemModelConverter.map(tag)
        }
    }

    /**
     * A null category gives null without calling the category converter.
     */
    private fun convertCategory(category: Category?): CategoryInfoUiModel? {
        return if (null != category) {
            categoryInfoUiModelConverter.map(category)
        } else null
    }

    private fun convertAuthor(author: PersonInfo): PersonBaseModel {
        return personInfoUiModelConverter.map(author)
    }

    /**
     * The entity's name becomes rawTitle, and the model replaces emoji shortcodes in it lazily.
     */
    override fun map(entity: Notebook): NotebookItemUiModel {
        return NotebookItemUiModel(
            id = entity.id,
            rawTitle = entity.name,
            description = entity.details.description,
            commentsCount = entity.details.commentsCount,
            author = convertAuthor(entity.updatedByUser),
            category = convertCategory(entity.category),
            tags = convertTags(entity.tags),
            emojiTheme = emojiTheme
        )
    }

}
