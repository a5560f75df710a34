/*
 * Fills one notification row from its ui model: unread bar, avatar with placeholder and reaction
 * badge, summary, description, a two-level context line, relative time and background colour.
 * Because the holder is reused for other items, bind sets each of these views on every call.
 * bindContextLayout fills the context texts and chooses the truncation.
 */
package com.zalvalin.projects.core.notification.view.item

import android.text.TextUtils
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.binding.NotificationListItemBinding
import com.zalvalin.projects.core.databinding.ContextLayoutBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel
import com.zalvalin.projects.core.util.calculateMaxWidthForTruncation

class NotificationViewHolder(
    private val binding: NotificationListItemBinding
) : ItemViewHolder<ProductNotificationUiModel>(binding.root) {

    override fun bind(uiModel: ProductNotificationUiModel) {
        binding.unreadBar.setVisibleState(!uiModel.isRead)

        val headerBinding = binding.header
        headerBinding.avatar.apply {
            setPlaceholderImageRes(uiModel.iconRes)
            setAvatarUri(uiModel.ownerId)
            // The reaction badge drawable comes from the notification's badge model, resolved with
            // this holder's context.
            setBadge(uiModel.badgeUiModel.getReactionDrawable(this@NotificationViewHolder.context))
        }

        headerBinding.summary.text = uiModel.getSummary(
            resources, context.packageName
        )

        headerBinding.description.text = uiModel.description

        headerBinding.contextLayout.apply {
            // A width computed during binding would not reflect the new layout, so the calculation
            // is deferred; a new post is queued on each bind.
            root.post {
                // Runs once the root has been laid out
                contextSecondLevel.calculateMaxWidthForTruncation(root)
            }
            // The context block is hidden when the notification has no context, but its texts are
            // still filled below.
            root.setVisibleState(!uiModel.notificationContext.isEmpty())

            bindContextLayout(this, uiModel)
        }

        headerBinding.time.text = uiModel.getRelativeTime(resources)

        // The colour is set on every bind, so a reused row never keeps the previous item's
        // background.
        itemView.setBackgroundColor(uiModel.getIconColor(resources, context.theme))
    }

    /**
     * The first level shows the context parts joined by the localized separator string, and the
     * second level shows the context's secondary text.
     */
    private fun bindContextLayout(binding: ContextLayoutBinding, data: ProductNotificationUiModel) {
        val notificationContext = data.notificationContext
        val separator = context.getString(StringIds.contextSeparator)

        val primaryText = notificationContext.joinWithSeparator(separator)

        with(binding) {
            contextFirstLevel.text = primaryText

            val secondaryText = notificationContext.getSecondaryText()
            // Without a second level, the first level is cut off at its end.
            if (secondaryText.isEmpty()) {
                contextFirstLevel.ellipsize = TextUtils.TruncateAt.END
            } else {
                // The value must be cleared explicitly, because a recycled view may still carry
                // END from an earlier item that had no secondary text.
                contextFirstLevel.ellipsize = null
            }

            contextSecondLevel.text = secondaryText
        }
    }
}
