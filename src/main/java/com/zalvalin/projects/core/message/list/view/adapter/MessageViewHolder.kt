/*
 * Fills one message row from a MessageItemUiModel: avatar, author name, a category label with a
 * tinted dot, time, title, body, tags and a replies count. The category, tags and replies views
 * are shown or hidden by the model's hasCategory, hasTags and hasReplies flags. The divider is set
 * separately through setDividerVisible.
 */
package com.zalvalin.projects.core.message.list.view.adapter

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.MessageListItemBinding
import com.zalvalin.projects.core.messages.model.MessageItemUiModel
import com.zalvalin.projects.core.util.calculateMaxWidthForTruncation
import com.zalvalin.projects.core.util.getColorFromAttr
import app.common.extensions.property.unsafeLazy
import app.ui.util.getTintedDrawable
import app.ui.util.setVisibleState

class MessageViewHolder(private val binding: MessageListItemBinding) :
    ItemViewHolder<MessageItemUiModel>(binding.root) {
    private val defaultColorLazy =
        unsafeLazy { getColorFromAttr(context.theme, ThemeAttrs.categoryDefaultColor) }
    override fun bind(uiModel: MessageItemUiModel) {
        binding.avatar.setSmallImageURI(uiModel.authorAvatarUrl, ResourceIds.defaultAvatar)
        val authorName = binding.authorNameAndCategory.authorName
        authorName.text = uiModel.authorDisplayName
        // A null category color falls back to the theme's categoryDefaultColor, which is read
        // through defaultColor and defaultColorLazy.
        val color = uiModel.categoryColor ?: defaultColor
        val dotDrawable = getTintedDrawable(context, color, ResourceIds.dotSeparatorBackground)
        with(
            binding.authorNameAndCategory
        ) {
            dotSeparator.background = dotDrawable
            category.setTextColor(color)
            category.text = uiModel.categoryName
            dotSeparator.setVisibleState(uiModel.hasCategory)
            category.setVisibleState(uiModel.hasCategory)
            // Posted rather than run now, so the truncation width is worked out after the row has
            // been laid out with the new text and visibility.
            root.post {
                category.calculateMaxWidthForTruncation(root)
            }
        }
        binding.time.text = uiModel.formatLastChanged(resources)
        binding.titleText.text = uiModel.title
        binding.bodyText.text = uiModel.bodyText
        binding.tags.setTags(uiModel.tags)
        binding.tags.setVisibleState(uiModel.hasTags)
        binding.repliesNumber.text = uiModel.getRepliesText(resources)
        binding.repliesNumber.setVisibleState(uiModel.hasReplies)
    }

    fun setDividerVisible(last: Boolean) {
        // Inverted, so the divider shows on every row except the last.
        binding.divider.setVisibleState(!last)
    }

    private val defaultColor: Int
        get() = defaultColorLazy.value
}
