/*
 * Wraps a task priority as an observable picker option that caches its theme color and tinted icon
 * on first use. Later calls reuse them, whatever context or theme is passed.
 */
package com.zalvalin.projects.core.priority.picker

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.observable.ObservableModel
import app.ui.util.getTintedDrawable
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.util.getColorFromAttr

 class PriorityPickerOption(
    val type: TaskPriority,
    private val iconSize: Int = ResourceIds.priorityIcon
) : ObservableModel(type.id) {

    private var cachedIcon: Drawable? = null
    private var cachedColor = 0

    /**
     * Two options count as the same tracked item only when both priority and icon size match.
     */
    override fun isTracked(other: Any) =
        other is PriorityPickerOption &&
                type == other.type &&
                iconSize == other.iconSize

    fun getColor(theme: Resources.Theme): Int {
        // Zero doubles as the unset marker, so a theme color that resolves to 0 is looked up again
        // on every call.
        if (cachedColor == 0) {
            cachedColor = theme.getColorFromAttr(type.colorRes)
        }

        return cachedColor
    }

    fun getIcon(context: Context): Drawable {
        if (cachedIcon == null) {
            val theme = context.theme
            cachedIcon = getTintedDrawable(
                context,
                getColor(theme),
                iconSize
            )
        }

        return cachedIcon!!
    }

    fun getLabel(resources: Resources): CharSequence = resources.getString(type.labelRes)
}
