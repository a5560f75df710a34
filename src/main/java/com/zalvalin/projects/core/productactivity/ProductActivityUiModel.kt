/*
 * Represents one activity-stream row, built on RelativeTimeItem. It adds the activity and reaction
 * types, the badge and context child models held as model properties, a time label and the summary
 * resource name. Change detection in isTracked extends the superclass check with these additions
 * and compares the child models through isModelEqual.
 */
package com.zalvalin.projects.core.productactivity

import android.content.res.Resources
import app.emoji.font.EmojiSource
import app.observable.isModelEqual
import app.time2.Iso8601Dates
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.formatting.lazyDateFormat
import com.zalvalin.projects.core.listitem.time.RelativeTimeItem
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Model representing a single row on the product activity stream
 */
class ProductActivityUiModel(
    locale: Locale,
    isToggled: Boolean,
    emojiTheme: EmojiSource,
    id: Long,
    itemId: Long,
    parentId: Long?,
    projectId: Long,
    userId: Long,
    user: PersonBaseModel,
    itemType: String,
    private val activityType: String,
    private val reactionType: String?,
    rawDescription: String,
    date: Date,
    link: String,
    badgeUiModel: ProductActivityBadgeUiModel,
    contextUiModel: ProductActivityContextUiModel
) : RelativeTimeItem(
    locale,
    isToggled,
    emojiTheme,
    id,
    itemId,
    parentId,
    projectId,
    itemType,
    userId,
    user,
    rawDescription,
    date,
    link
) {

    val badgeUiModel by createModelProperty(badgeUiModel)

    val contextUiModel by createModelProperty(contextUiModel)

    /**
     * Built lazily for the row's locale, and only needed when the entry falls on a different day.
     */
    private val dateFormatter: DateFormat by lazyDateFormat("MMM d", locale)

    /**
     * Always starts from the time text. When nowMillis falls on a different day than the date, the
     * "MMM d" month-day text and a comma are put in front, so the label reads month-day, then
     * time.
     */
    fun formatTime(nowMillis: Long): CharSequence {
        var text = timeFormatter.format(date)
        if (!Iso8601Dates.isSameDay(nowMillis, date)) {
            text = dateFormatter.format(date) + ", " + text
        }
        return text
    }

    override fun isTracked(other: Any): Boolean {
        if (other !is ProductActivityUiModel) return false
        return super.isTracked(other) &&
                activityType == other.activityType &&
                reactionType == other.reactionType &&
                isModelEqual(badgeUiModel, other.badgeUiModel) &&
                isModelEqual(contextUiModel, other.contextUiModel)
    }

    /**
     * Uses the current clock, so the label changes from time only to date-prefixed once the day
     * turns.
     */
    fun getTimeText(): CharSequence {
        return formatTime(System.currentTimeMillis())
    }

    /**
     * Formats a project/company string resource from the context model's names; it does not use
     * the model's built contextText.
     */
    fun getContextText(resources: Resources): String {
        val model = contextUiModel
        return resources.getString(
            StringIds.activityContextProjectCompany,
            model.projectName, model.companyName
        )
    }

    /**
     * builds the summary resource name from the activity type (or the reaction) and the item type
     */
    override val summaryResName: String get() {
        // Example: activity "completed" on item type "task" gives "activity_completed_task". For
        // "reacted", the reaction replaces the activity, so reaction "heart" on a task gives
        // "activity_heart_task".
        return if (activityType != "reacted") {
            "activity_${activityType}_${itemType}"
        } else {
            "activity_${reactionType}_$itemType"
        }
    }
}
