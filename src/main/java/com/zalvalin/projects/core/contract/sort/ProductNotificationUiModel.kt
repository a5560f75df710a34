/*
 * Holds what a notification row needs by extending RelativeTimeItem with the action type, the
 * badge, the context texts and a read flag. The badge and the context are exposed through model
 * properties, and isRead through a single property. isTracked compares all of these, including the
 * nested models via isModelEqual. The summary resource name and the icon color are derived from
 * the action type, item type and read state.
 */
package com.zalvalin.projects.core.contract.sort

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import app.emoji.font.EmojiSource
import app.observable.ObservableModel
import app.observable.isModelEqual
import app.ui.util.ThemeUtils
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.listitem.time.RelativeTimeItem
import java.util.Date
import java.util.Locale

public class ProductNotificationUiModel(
    locale: Locale,
    shortFormat: Boolean,
    emojiTheme: EmojiSource,
    id: Long,
    rawDescription: String,
    date: Date,
    itemType: String,
    private val actionType: String,

    read: Boolean,
    creatorId: Long,
    owner: PersonBaseModel?,
    itemId: Long,
    parentId: Long?,
    projectId: Long?,
    link: String?,
    badgeUiModel: ProductNotificationBadgeUiModel,
    notificationContext: ProductNotificationContextUiModel
    ) : RelativeTimeItem(locale, shortFormat, emojiTheme, id, itemId, parentId, projectId, itemType, creatorId, owner, rawDescription, date, link) {

    public val badgeUiModel: ProductNotificationBadgeUiModel by createModelProperty(badgeUiModel)
    public val notificationContext: ProductNotificationContextUiModel by createModelProperty(notificationContext)
    /**
     * isRead is a var, unlike the other fields, and isTracked compares it.
     */
    public var isRead: Boolean by createSingleProperty(read)

    // Event reminders get their own icon
    public val iconRes: Int = if (itemType == "event" && actionType == "reminder") ResourceIds.ic_time else ResourceIds.ic_messageicon

    /**
     * Built from the action type and item type; for example, "commented" on "task" gives
     * notification_commented_task.
     */
    override val summaryResName: String
        get() = "notification_${actionType}_$itemType"

    /**
     * Read rows use the theme's primary icon color; unread rows use the unread notification color.
     */
    public fun getIconColor(resources: Resources, theme: Resources.Theme): Int =
        if (isRead) {
            ThemeUtils.resolveAttrValue(theme, ThemeAttrs.primaryIconColor)
        }
        else {
            ResourcesCompat.getColor(resources, AppColors.notificationUnread, theme)
        }

    public override fun isTracked(other: Any): Boolean = other is ProductNotificationUiModel
            && super.isTracked(other)
            && actionType == other.actionType
            && badgeUiModel.isModelEqual(other.badgeUiModel)
            && notificationContext.isModelEqual(other.notificationContext)
            && isRead == other.isRead
}
