/*
 * Supplies the badge drawn beside each activity-stream entry. The stroke colour is picked from the
 * activity type, the icon from the item type, and the fill colour is fixed. Drawing is left to
 * EmojiReactionDrawable, which is built with the entry id and the emoji source. A non-null
 * reaction switches the badge to its emoji drawable.
 */
package com.zalvalin.projects.core.productactivity

import app.emoji.font.EmojiSource
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.reactions.drawable.EmojiReactionDrawable
import timber.log.Timber

/**
 * Model for displaying a badge icon on the product activity stream. The icon and colours
 * represent the item type and the activity type of the entry.
 */
class ProductActivityBadgeUiModel(
    emojiTheme: EmojiSource,
    id: Long,
    private val itemType: String,
    private val activityType: String,
    private val reaction: String?
) : EmojiReactionDrawable(id, emojiTheme) {

    /**
     * Another badge counts as tracked only when the superclass check passes and both the item type
     * and the activity type match; an object of any other class is never tracked.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is ProductActivityBadgeUiModel) return false
        return super.isTracked(other) && itemType == other.itemType && activityType == other.activityType
    }

    /**
     * Activity types not listed here fall to the else branch. A "reacted" entry takes the liked
     * colour only when its reaction is "heart": reaction "heart" gives activityLiked, and any
     * other reaction, or null, gives activityReacted.
     */
    override fun getStrokeColor(): Int = when (activityType) {
        "completed" -> AppColors.activityCompleted
        "edited" -> AppColors.activityEdited
        "undeleted" -> AppColors.activityNew
        "reopened" -> AppColors.activityReopened
        "new" -> AppColors.activityNew
        "liked" -> AppColors.activityLiked
        "reacted" -> if (getReactionType() == "heart") AppColors.activityLiked else AppColors.activityReacted
        "deleted" -> AppColors.activityNew
        else -> {
            // The warning is logged rather than thrown, so an entry with an unknown type still
            // renders, using the activityUnknown colour.
            Timber.w(IllegalArgumentException("Unknown activityType: '${activityType}'"))
            AppColors.activityUnknown
        }
    }

    override fun getFillColor(): Int = AppColors.activityBadgeFill

    /**
     * The keys are resolved item types, so a task with task type "sub-task" arrives here as
     * "subtask" and gets the task icon. Both "reacted" and unknown types return 0, which means no
     * icon resource.
     */
    override fun getIconResId(): Int = when (itemType) {
        "subtask" -> ResourceIds.iconTask
        "timelog" -> ResourceIds.iconTimelog
        "projectUpdate" -> ResourceIds.iconProjectUpdate
        "milestone" -> ResourceIds.iconMilestone
        "billingInvoice" -> ResourceIds.iconInvoice
        "tasklist" -> ResourceIds.iconTasklist
        "project" -> ResourceIds.iconProject
        "file" -> ResourceIds.iconProject
        "link" -> ResourceIds.iconLink
        "risk" -> ResourceIds.iconRisk
        "task" -> ResourceIds.iconTask
        "link_comment" -> ResourceIds.iconComment
        "comment" -> ResourceIds.iconComment
        "message" -> ResourceIds.iconMessage
        "reacted" -> 0
        "milestone_comment" -> ResourceIds.iconComment
        "notebook" -> ResourceIds.iconNotebook
        "task_comment" -> ResourceIds.iconComment
        "file_comment" -> ResourceIds.iconComment
        "notebook_comment" -> ResourceIds.iconComment
        else -> {
            // Logs and returns 0 instead of failing, the same way the stroke-colour fallback does.
            Timber.w(IllegalArgumentException("Unknown itemType: '$itemType'"))
            0
        }
    }

    override fun getEmojiText(): CharSequence = super.getEmojiText()

    override fun getReactionType(): String? = reaction

    /**
     * True for every "liked" entry, because the converter sets the reaction "heart" for those.
     * Also true for "reacted" entries whose details carry a reaction.
     */
    override fun usesEmojiDrawable(): Boolean {
        return getReactionType() != null
    }
}
