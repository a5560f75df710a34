/*
 * Maps calendar event types to picker items. The default type gets a localized title and default
 * colors, and every other type gets its own name and parsed color. Both colors are resolved lazily
 * from the theme the first time they are read, so setTheme must run before the first map call. A
 * later theme change does not alter colors already cached.
 */
package com.zalvalin.projects.core.calendar.event.type.picker

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import converter.EntityMapper
import app.ui.util.ColorParser
import app.ui.util.ThemeUtils
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ThemeAttrs

class CalendarEventTypeConverter constructor(
  private val resources: Resources
) : EntityMapper<CalendarEventType, CalendarEventTypeItem> {

  /**
   * Volatile so that a theme set on one thread is seen by the thread that maps.
   */
  @Volatile
  private lateinit var theme: Resources.Theme

  private val normalColor by lazy { ThemeUtils.resolveAttrValue(theme, ThemeAttrs.picker_item_color) }
  private val defaultTextColor by lazy {
    ResourcesCompat.getColor(resources, AppColors.picker_default_item_color, theme)
  }

  fun setTheme(theme: Resources.Theme) {
    this.theme = theme
  }

  private fun createDefaultItem(entity: CalendarEventType): CalendarEventTypeItem =
    CalendarEventTypeItem(
      entity.id,
      resources.getString(StringIds.event_type_picker_default),
      defaultTextColor,
      normalColor,
      tintColorResId = ResourceIds.event_type_default_tint
    )

  private fun createItem(entity: CalendarEventType): CalendarEventTypeItem =
    CalendarEventTypeItem(
      entity.id,
      entity.name,
      null,
      secondaryIconResId = ColorParser.parseColor(entity.color),
      backgroundColorResId = normalColor
    )

  /**
   * The choice of builder depends only on the id, not on the name or color.
   */
  override fun map(entity: CalendarEventType): CalendarEventTypeItem =
    if (CalendarEventType.isDefaultEventTypeId(entity.id))
      createDefaultItem(entity)
    else
      createItem(entity)
}
