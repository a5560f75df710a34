package com.zalvalin.projects.core.timer.list.item

import com.zalvalin.projects.core.item.state.TimerItem

/**
 * Orders timer rows by their id, the order the project tiles and the home screen list them in.
 */
val idComparator: Comparator<TimerItem> = compareBy { it.id }
