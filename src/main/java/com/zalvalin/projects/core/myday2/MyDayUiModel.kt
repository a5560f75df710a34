package com.zalvalin.projects.core.myday2

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual

import com.zalvalin.projects.core.calendar.view2.CalendarEventItem

/**
 * The id is fixed at -1. Changes are detected by isTracked comparing both headers and all three
 * lists.
 */
class MyDayUiModel : ObservableModel(-1L) {

  var eventsHeader by new<MyDayItem?>(null)
  var allDayEvents by collectionListDelegate(emptyList<CalendarEventItem>())
  var timedEvents by collectionListDelegate(emptyList<CalendarEventItem>())
  var tasksHeader by new<MyDayItem?>(null)
  var tasks by collectionListDelegate(emptyList<MyDayTaskUiModel>())

  override fun isTracked(other: Any): Boolean = other is MyDayUiModel
      && eventsHeader.isModelEqual(other.eventsHeader)
      && allDayEvents.isCollectionEqual(other.allDayEvents)
      && timedEvents.isCollectionEqual(other.timedEvents)
      && tasksHeader.isModelEqual(other.tasksHeader)
      && tasks.isCollectionEqual(other.tasks)
}
