/*
 * Section header model whose id is the title's hash code and whose label is timeMillis formatted
 * as hours and minutes.
 */
package com.zalvalin.projects.core.timelog.list

import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.util.DateUtils

abstract class TimeLogSectionModel(title: String, private val timeMillis: Long) : TitledItem(title.hashCode().toLong(), title) {

    val label: String = DateUtils.formatHoursMinutes(timeMillis)

    /**
     * Two headers count as the same tracked item only if the parent check passes and their
     * timeMillis values are equal.
     */
    override fun isTracked(other: Any): Boolean = super.isTracked(other) && other is TimeLogSectionModel && timeMillis == other.timeMillis

}
