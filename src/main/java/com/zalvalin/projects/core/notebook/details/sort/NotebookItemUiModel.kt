package com.zalvalin.projects.core.notebook.details.sort

import android.content.Context
import android.content.res.Resources
import app.emoji.Emoji
import app.emoji.font.EmojiSource
import app.observable.isCollectionEqual
import app.observable.isModelEqual
import app.property.fastLazy
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.comments.model.CommentsCountItem
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.util.getColorFromAttr

/**
 * Model representing a notebook.
 */
class NotebookItemUiModel(

    id: Long,

    val rawTitle: CharSequence,

    private val description: CharSequence?,

    commentsCount: Int,

    val author: PersonBaseModel,

    val category: CategoryInfoUiModel?,

    tags: List<TagItemUiModel>,

    emojiTheme: EmojiSource

) : CommentsCountItem(id, commentsCount) {

    /**
     * Rendered once on first read; isTracked compares rawTitle, so emoji rendering never affects
     * equality.
     */
    val title: CharSequence by fastLazy { Emoji.replaceShortcodes(emojiTheme, rawTitle) }

    val tags: List<TagItemUiModel> by createCollectionModelProperty(tags)

    /**
     * The private description also counts. A change to the title, author, category or tags marks
     * the model as changed.
     */
    override fun isTracked(other: Any): Boolean {
        return other is NotebookItemUiModel
                && super.isTracked(other)
                && rawTitle == other.rawTitle
                && description == other.description
                && author.isModelEqual(other.author)
                && category.isModelEqual(other.category)
                && tags isCollectionEqual other.tags
    }

    /**
     * Returns the notebook's content description, made of its author's name
     * and its category.
     *
     * @param resources The resources needed to convert the text
     *
     * @return The text's content description
     */
    fun getContentDescription(resources: Resources): CharSequence {
        // Get the category's content description
        val categoryContentDescription = category?.let {
            // With no category an empty string is inserted, and the trim below removes the
            // leftover whitespace.
            resources.getString(R.string.notebook_category_content_description, it.name)
        } ?: ""

        // Get the content description
        return resources.getString(
            R.string.notebook_content_description, author.name, categoryContentDescription
        ).trim()
    }

    /**
     * Retrieves the notebook's description, or a default text when it is blank.
     *
     * @param resources The resources used to get the text
     *
     * @return The notebook's description
     */
    fun getDescription(resources: Resources): CharSequence {
        // A null, empty or whitespace-only description falls back to general_no_description.
        return if (!description.isNullOrBlank())
            description
        else resources.getString(R.string.general_no_description)
    }

    /**
     * Retrieves the notebook's description formatted by its string resource.
     *
     * @param resources The resources used to get the text
     *
     * @return The notebook's description
     */
    fun getDescriptionText(resources: Resources): CharSequence {
        return resources.getString(
            R.string.notebook_description_format, getDescription(resources)
        )
    }

    /**
     * Retrieves the category's theme color.
     *
     * @param context The context used to get the color from
     *
     * @return The category's theme/default color
     */
    fun getCategoryColor(context: Context): Int {
        val categoryColor = category?.color

        // Both a missing category and a category without a color use the theme's default category
        // color.
        return if (null != categoryColor) {
            categoryColor
        } else {
            context.theme.getColorFromAttr(ThemeAttrs.defaultCategoryColor)
        }
    }

    /**
     * Verifies that the notebook has a category.
     */
    fun hasCategory(): Boolean {
        return null != category
    }

    /**
     * Verifies that the notebook has tags.
     */
    fun hasTags(): Boolean {
        return tags.isNotEmpty()
    }

}
