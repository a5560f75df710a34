/*
 * Observable My Day screen model with a fixed id of -1. It holds two nullable headers and three
 * lists, which MyDayProcessor fills.
 */
package com.zalvalin.projects.core.myday2

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual

import com.zalvalin.projects.core.calendar.view2.CalendarEventItem

class MyDayUiModel : ObservableModel(-1L) {

  var eventsHeader by createSingleProperty<MyDayItem?>(null)
  var allDayEvents by createCollectionProperty(emptyList<CalendarEventItem>())
  var timedEvents by createCollectionProperty(emptyList<CalendarEventItem>())
  var tasksHeader by createSingleProperty<MyDayItem?>(null)
  var tasks by createCollectionProperty(emptyList<MyDayTaskUiModel>())

  /**
   * Headers are compared by model equality and lists by collection equality, so a change in any
   * slot makes two models differ.
   */
  override fun isTracked(other: Any): Boolean = other is MyDayUiModel
      && eventsHeader.isModelEqual(other.eventsHeader)
      && allDayEvents.isCollectionEqual(other.allDayEvents)
      && timedEvents.isCollectionEqual(other.timedEvents)
      && tasksHeader.isModelEqual(other.tasksHeader)
      && tasks.isCollectionEqual(other.tasks)
}
