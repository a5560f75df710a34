/*
 * Fills one notebook row from a NotebookItemUiModel: author, category, title, description, tags
 * and comment count. bind sets the text and visibility of each view and hands the category parts
 * to bindAuthorRow. bindAuthorRow tints the icon background, the category text and the dot
 * separator with one colour taken from the model.
 */
package com.zalvalin.projects.core.notebook.list.view.adapter

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.NotebookListItemBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.notebook.details.sort.NotebookItemUiModel
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout
import com.zalvalin.projects.core.util.applyTintToVectorDrawableWithId
import com.zalvalin.projects.core.util.findVectorDrawableById
import app.ui.util.getTintedDrawable
import app.ui.util.setVisibleState

class NotebookListItemViewHolder(binding: NotebookListItemBinding) : ItemViewHolder<NotebookItemUiModel>(binding.root) {

    private val iconImage: ImageView = binding.iconImage
    private val titleView: TextView = binding.title
    private val authorCategoryRow: ViewGroup = binding.authorCategoryRow.authorNameAndCategory
    private val authorNameView: TextView = binding.authorCategoryRow.authorName
    private val categoryView: TextView = binding.authorCategoryRow.category
    private val dotSeparator: View = binding.authorCategoryRow.dotSeparator
    private val descriptionView: TextView = binding.description
    private val tagGroup: TagGroupLayout = binding.tags
    private val commentCountView: TextView = binding.commentCount

    init {
        // Mutate the icon layer so per-item tints are not shared
        iconImage.drawable.findVectorDrawableById(R.id.icon_background)?.mutate()
    }

    override fun bind(uiModel: NotebookItemUiModel) {
        authorNameView.text = uiModel.author.getDisplayName(true)
        bindAuthorRow(uiModel)
        authorCategoryRow.contentDescription = uiModel.getContentDescription(resources)

        uiModel.title.let {
            titleView.text = it
        }

        uiModel.getDescription(resources).let {
            descriptionView.text = it
            // The visible text comes from getDescription, while the text for accessibility comes
            // from getDescriptionText, so the two can differ.
            descriptionView.contentDescription = uiModel.getDescriptionText(resources)
        }

        tagGroup.setTags(uiModel.tags)
        // The tags are set even when the list is empty; the group is then hidden when hasTags is
        // false.
        tagGroup.setVisibleState(uiModel.hasTags())

        uiModel.getCommentsCountText(resources).let {
            commentCountView.text = it
            // Visibility follows hasComments, not the count text, so a row without comments hides
            // the view whatever text was set.
            commentCountView.setVisibleState(uiModel.hasComments())
        }
    }

    private fun bindAuthorRow(uiModel: NotebookItemUiModel) {
        val hasCategory = uiModel.hasCategory()
        // The colour is computed even when there is no category, because the icon tint below is
        // applied in every case.
        val color = uiModel.getCategoryColor(itemView.context)
        val dotBackground = getTintedDrawable(itemView.context, color, R.drawable.dot_separator_background)

        // bind category
        iconImage.drawable.apply {
            applyTintToVectorDrawableWithId(R.id.icon_background, color)
        }

        categoryView.apply {
            // With no category the text becomes null, and the view is hidden by the same
            // hasCategory flag.
            text = uiModel.category?.name
            setVisibleState(hasCategory)
            setTextColor(color)
        }

        // bind dot separator
        dotSeparator.apply {
            background = dotBackground
            // The dot shares the category's visibility, so no separator appears next to the author
            // name when the category is missing.
            setVisibleState(hasCategory)
        }
    }
}
