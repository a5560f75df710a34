/*
 * Summarises how many tasks sit among the day's events by choosing one string resource from two
 * counts and parsing it as HTML.
 */
package com.zalvalin.projects.core.myday2

import android.content.res.Resources
import android.text.Spanned

import androidx.core.text.HtmlCompat

import com.zalvalin.projects.core.R

class MyDayTasksHeader(
  id: Long,
  private val eventsCount: Int,
  private val tasksCount: Int
) : MyDayItem(id) {

  private val noEvents = eventsCount == 0
  private val noTasksWithEvents = tasksCount == 0 && eventsCount > 0
  private val singleTask = tasksCount == 1

  /**
   * Not done (hidden) when there are no events. MyDayProcessor then stores null in place of this header.
   */
  override fun isDone(): Boolean = eventsCount != 0

  /**
   * The flags are tested in order, so zero events yields an empty string whatever the task count.
   * With 3 events, 0 tasks gives the no-tasks string, 1 task gives the single-task string, and 4
   * tasks give the multiple-tasks string with 4.
   */
  val summaryText: (Resources) -> Spanned
    get() = { res ->
      val text = if (noEvents) ""
      else if (noTasksWithEvents) res.getString(R.string.my_day_no_tasks_some_events)
      else if (singleTask) res.getString(R.string.my_day_one_task)
      else res.getString(R.string.my_day_multiple_tasks, tasksCount)

      HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

  override fun isTracked(other: Any): Boolean = other is MyDayTasksHeader
      && id == other.id
      && eventsCount == other.eventsCount
      && tasksCount == other.tasksCount
}
