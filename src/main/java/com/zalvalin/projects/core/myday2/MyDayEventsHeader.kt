/*
 * Builds the greeting and the event and task summary line at the top of My Day from a user name
 * and four counts. The branch flags are computed once, at construction. The summary lambda uses
 * them to pick one string resource and parses it as HTML.
 */
package com.zalvalin.projects.core.myday2

import android.content.res.Resources
import android.text.Spanned

import androidx.core.text.HtmlCompat

import com.zalvalin.projects.core.R

class MyDayEventsHeader(
  id: Long,
  private val userName: String,
  private val allDayEventsCount: Int,
  private val timedEventsCount: Int,
  private val tasksCount: Int,
  private val pendingTasksCount: Int
) : MyDayItem(id) {

  /**
   * The flags are tested in the order declared here. noEvents and onlyAllDayEvents together cover
   * every case with zero timed events, so the task branches are reached only when timed events
   * exist. Example: timed 2, tasks 3, pending 1 gives the one-task-with-events string. Timed 2,
   * tasks 3, pending 4 falls through to the combined events-and-tasks string.
   */
  private val noEvents = timedEventsCount == 0 && allDayEventsCount == 0
  private val onlyAllDayEvents = timedEventsCount == 0 && allDayEventsCount > 0
  private val onlyTasks = tasksCount > 0 && pendingTasksCount == 0
  private val onlyPendingTasks = tasksCount == 0 && pendingTasksCount > 0
  private val singleTaskWithEvents = pendingTasksCount == 1 && tasksCount > 0

  override fun isDone(): Boolean = true

  val greetingText: (Resources) -> String = { it.getString(
      R.string.my_day_greeting, userName
  ) }

  val eventsSummaryText: (Resources) -> Spanned
    get() = { res ->
      val text = if (noEvents) res.getString(
          R.string.my_day_no_events
      )
      else if (onlyAllDayEvents) res.getString(
          R.string.my_day_all_day_events, allDayEventsCount
      )
      else if (onlyTasks) res.getQuantityString(
          R.plurals.my_day_tasks, tasksCount, tasksCount
      )
      else if (onlyPendingTasks) res.getQuantityString(
          R.plurals.my_day_tasks, pendingTasksCount, pendingTasksCount
      )
      else if (singleTaskWithEvents) res.getString(
          R.string.my_day_one_task_with_events, timedEventsCount
      )
      else res.getString(R.string.my_day_events_and_tasks, timedEventsCount, pendingTasksCount)

      HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

  override fun isTracked(other: Any): Boolean = other is MyDayEventsHeader
      && id == other.id
      && userName == other.userName
      && allDayEventsCount == other.allDayEventsCount
      && timedEventsCount == other.timedEventsCount
      && tasksCount == other.tasksCount
      && pendingTasksCount == other.pendingTasksCount
}
