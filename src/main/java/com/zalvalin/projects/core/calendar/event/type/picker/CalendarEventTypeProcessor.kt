/*
 * Streams event type lists through the converter into picker items, and forwards a theme to that
 * converter, which must happen before any list is mapped.
 */
package com.zalvalin.projects.core.calendar.event.type.picker

import app.processor.reactive.ListStreamPresenter
import app.ui.feedback.ThemeHolder
import com.zalvalin.projects.business.entity.calendar.event.type.CalendarEventType

class CalendarEventTypeProcessor
constructor(
  private val converter: CalendarEventTypeConverter
) : ListStreamPresenter<CalendarEventType, CalendarEventTypeItem>(converter) {

  fun setTheme(themeWrapper: ThemeHolder) {
    converter.setTheme(themeWrapper.theme)
  }
}
