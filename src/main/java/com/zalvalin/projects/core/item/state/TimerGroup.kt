/*
 * Holds the list of timer rows for the timers page and reports that page type and hub tab; each
 * timer assigned to the list gets this group added as its container.
 */
package com.zalvalin.projects.core.item.state

import app.observable.ObservableModel
import com.zalvalin.projects.core.globalhome.model.PageInfo
import com.zalvalin.projects.core.globalhome.model.PageType
import com.zalvalin.projects.core.project.tile.ProjectHubTab
import com.zalvalin.projects.core.project.tile.ProjectHubTabHolder

class TimerGroup(id: Long) : ObservableModel(id), PageInfo, ProjectHubTabHolder {
    private val timerType = PageType.TIMERS
    private val sourceType = ProjectHubTab.TIMERS

    private val timersDelegate = createCollectionProperty<List<TimerItem>, TimerItem>(emptyList()) { element ->
        element.forEach { it.addContainer(this) }
    }
    var timers by timersDelegate

    override fun getPageType() = timerType

    fun hasNoTimers() = timers.isEmpty()

    override fun getTab() = sourceType

    /**
     * Returns false for every argument, so no other object ever counts as matching this group.
     */
    override fun isTracked(other: Any) = false
}
