/*
 * Turns calendar event types into display items, choosing an icon and a color for each type. The
 * default type gets the break icon and the default color. Other types get the task icon and their
 * parsed color, or the clock icon and the default color when parsing yields null. setTheme must be
 * called before any item that needs the default color is built.
 */
package com.zalvalin.projects.core.calendar.event.item

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import converter.EntityMapper
import app.ui.feedback.ThemeHolder
import app.ui.util.ColorParser

open class CalendarEventItemMapper constructor(private val resources: Resources) : EntityMapper<CalendarEventType, CalendarEventItem> {
    @Volatile
    private lateinit var theme: Resources.Theme

    @get:ColorInt
    private val defaultColor: Int by lazy {
        ResourcesCompat.getColor(resources, AppColors.CALENDAR_EVENTS_DEFAULT_COLOR, theme)
    }

    fun setTheme(themeWrapper: ThemeHolder) {
        theme = themeWrapper.theme
    }

    public override fun map(entity: CalendarEventType): CalendarEventItem =
        if (CalendarEventType.isDefaultEventTypeId(entity.id)) createDefaultItem(entity) else createColoredItem(entity)

    // Falls back to the default color when the type's color cannot be parsed.
    private fun createColoredItem(type: CalendarEventType): CalendarEventItem {
        return parseColor(type)?.let { color ->
            CalendarEventItem(
                type.id,
                type.name,
                ResourceIds.ic_task,
                color
            )
        }
            ?: CalendarEventItem(
                type.id,
                type.name,
                ResourceIds.ic_clock,
                defaultColor
            )
    }

    private fun createDefaultItem(type: CalendarEventType): CalendarEventItem = CalendarEventItem(
        type.id,
        type.name,
        ResourceIds.ic_break,
        defaultColor
    )

    open fun parseColor(entity: CalendarEventType): Int? {
        return ColorParser.parseColor(entity.color)
    }
}
