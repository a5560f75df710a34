/*
 * Badge drawable for the type of an item's parent. parentType picks an outline icon, and the
 * stroke and fill colors are fixed app colors.
 */
package com.zalvalin.projects.core.search.items

import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.reactions.drawable.LazyReactionDrawable

class ParentTypeBadge constructor(
    id: Long,
    private val parentType: String
) : LazyReactionDrawable(id) {

    /**
     * Matches only when both id and parentType are equal.
     */
    override fun isTracked(other: Any): Boolean {
        return if (other is ParentTypeBadge) id == other.id && parentType == other.parentType
        else false
    }

    override fun getStrokeColor() = AppColors.strokeColor

    override fun getFillColor() = AppColors.fillColor

    /**
     * The match is exact and case-sensitive, and any string not listed falls back to the calendar
     * outline icon.
     */
    override fun getIconResId(): Int =
        when (parentType) {
            "milestone" -> ResourceIds.milestoneOutline
            "file" -> ResourceIds.discussionOutline
            "task" -> ResourceIds.taskOutline
            "message" -> ResourceIds.messageOutline
            "notebook" -> ResourceIds.notebookOutline
            else -> ResourceIds.calendarOutline
        }
}
