/*
 * Describes the badge drawn on a notification row. The icon comes from the item type, the fill
 * color from the read state and the stroke color from the action type, and an emoji drawable is
 * used when a reaction is present. Unknown item or action types are logged as warnings through
 * Timber and fall back to 0 or to a fallback color rather than throwing. isTracked compares the
 * identifying fields, so badges with the same state count as equal.
 */
package com.zalvalin.projects.core.contract.sort

import app.emoji.font.EmojiSource
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.reactions.drawable.EmojiReactionDrawable
import timber.log.Timber

/**
 * UI model of the badge shown on a product notification item.
 */
public class ProductNotificationBadgeUiModel internal constructor(
    emojiTheme: EmojiSource,
    id: Long,
    private val itemType: String,
    private val actionType: String,
    private val reaction: String?, // Only set when actionType is "reacted"
    private val read: Boolean
) : EmojiReactionDrawable(id, emojiTheme) {
    
    /**
     * Returns 0 for project, board and unknown types. For example, "task_comment" maps to
     * ic_comment while plain "comment" maps to ic_message.
     */
    public override fun getIconResId(): Int = when (itemType) {
        "project" -> 0
        "task" -> ResourceIds.ic_activity_tasks
        "milestone" -> ResourceIds.ic_milestone
        "person" -> ResourceIds.ic_people
        "file" -> ResourceIds.ic_files
        "link" -> ResourceIds.ic_links
        "board" -> 0
        "notebook" -> ResourceIds.ic_notebooks
        "page" -> ResourceIds.ic_document
        "message" -> ResourceIds.ic_message
        "comment" -> ResourceIds.ic_message
        "file_comment", "link_comment", "milestone_comment", "task_comment", "notebook_comment" -> ResourceIds.ic_comment
        "event" -> ResourceIds.ic_cal_black_24dp
        "report" -> ResourceIds.ic_document
        "projectUpdate" -> ResourceIds.ic_project_update
        "statusUpdate" -> ResourceIds.ic_status
        "taskList" -> ResourceIds.ic_tasklist
        else -> {
            Timber.w(IllegalArgumentException("Unknown itemType: '$itemType'"))
            0
        }
    }
    
    override fun getFillColor(): Int = if (read) AppColors.notificationBadgeRead else AppColors.notificationUnread
    
    public override fun getStrokeColor(): Int = when (actionType) {
        "commented", "replied", "pinned", "new", "reminder", "reply", "added", "newMessage" -> AppColors.notificationActionNeutral
        "liked" -> AppColors.notificationActionLiked
        "reacted" -> {
            // A "heart" reaction gets its own color; any other reaction, including a null one,
            // uses the liked color.
            when (getReactionType()) {
                "heart" -> AppColors.notificationActionHeart
                else -> AppColors.notificationActionLiked
            }
        }
        "completed" -> AppColors.notificationActionCompleted
        "edited" -> AppColors.notificationActionEdited
        "reopened" -> AppColors.notificationActionReopened
        else -> {
            Timber.w(IllegalArgumentException("Unknown actionType: '$actionType'"))
            AppColors.notificationActionFallback
        }
    }
    
    public override fun usesEmojiDrawable(): Boolean = getReactionType() != null
    
    /**
     * An event reminder never reports an icon resource, even when the parent class reports one.
     */
    public override fun hasIconResource(): Boolean = super.hasIconResource() && isNotEventReminder()

    public override fun getReactionType(): String? = reaction
    
    /**
     * read is compared, so marking a notification as read makes two otherwise equal badges differ.
     * reaction is not compared.
     */
    public override fun isTracked(other: Any): Boolean = other is ProductNotificationBadgeUiModel
        && super.isTracked(other)
        && id == other.id
        && itemType == other.itemType
        && actionType == other.actionType
        && read == other.read
    
    private fun isNotEventReminder(): Boolean = itemType != "event" || actionType != "reminder"
}
