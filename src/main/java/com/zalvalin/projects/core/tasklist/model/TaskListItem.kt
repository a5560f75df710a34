/*
 * Holds one task list row's display state as an ObservableModel keyed by id. isTracked is true
 * only when the other object is a TaskListItem with equal completeness, name, count and position.
 * getDisplayName returns the plain name for open lists. For completed lists it returns a
 * struck-through name in the theme's completed-text color, built on first use and then cached.
 */
package com.zalvalin.projects.core.tasklist.model

import android.content.Context
import android.content.res.Resources
import app.observable.ObservableModel
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.buildStyle
import com.zalvalin.projects.core.util.withStrikethrough
import com.zalvalin.projects.core.util.withTextColor

open class TaskListItem(id: Long, val name: String, private val uncompletedCount: Int, private val position: Int,
    private val complete: Boolean) : ObservableModel(id) {
    private var styledName: CharSequence? = null
    /**
     * The count is visible only for open lists whose id TaskList.isRegularTaskListId accepts, and
     * it is fixed at construction.
     */
    private val countVisible = !complete && TaskList.isRegularTaskListId(id)

    override fun isTracked(other: Any): Boolean {
        if (other !is TaskListItem) {
            return false
        }

        return complete == other.complete && name == other.name && uncompletedCount == other.uncompletedCount &&
            position == other.position
    }

    fun getDisplayName(context: Context): CharSequence = if (complete) buildStyledName(context) else name

    private fun buildStyledName(context: Context): CharSequence {
        // Once built, the styled name is reused, so later calls with a different Context keep the
        // first theme's color.
        val cachedName = styledName
        if (cachedName != null) {
            return cachedName
        }

        val theme = context.theme
        val strikethroughColor = theme.getColorFromAttr(ThemeAttrs.completedTextColor)
        val builder = name.buildStyle()
        builder.withStrikethrough()
        builder.withTextColor(strikethroughColor)
        styledName = builder
        return builder
    }

    fun getUncompletedCount(): Int = uncompletedCount

    fun getPosition(): Int = position

    fun isCountVisible(): Boolean = countVisible

    fun isComplete(): Boolean = complete

    /**
     * True for id 0, or for a list with any id whose name equals the localized default list name.
     */
    fun isDefaultList(res: Resources): Boolean = id == 0L ||
        name == getDefaultName(res)

    companion object {
        fun getDefaultName(resources: Resources): String = resources.getString(StringIds.creatorDefaultTaskList)
    }
}
