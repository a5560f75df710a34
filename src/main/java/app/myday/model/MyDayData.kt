/*
 * Holds a user name and counts of tasks and events, usable as a PageSource.
 */
package app.myday.model

import app.core.paging.PageSource

data class MyDayData(
    val userName: String,
    val tasksCount: Int,
    val totalEventsCount: Int,
    val timedEventsCount: Int,
    val allDayEventsCount: Int
) : PageSource
