package com.zalvalin.projects.core.common.view.android.datebadge.model

import com.zalvalin.projects.core.badge.Badge

/**
 * The reusable view model represents a "date badge" view.
 */
data class DateBadge(
    val day: Int,
    val month: CharSequence,
    val stateColor: Int,
    val badge: Badge?
)
