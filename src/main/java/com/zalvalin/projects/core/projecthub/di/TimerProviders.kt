/*
 * Factory for the project hub's timer pieces: a list processor delegate over a TimerRepository,
 * and a timer list presenter built on that delegate. Each call returns a new object, with no
 * caching.
 */
package com.zalvalin.projects.core.projecthub.di

import app.timer.TimerPresenter
import com.zalvalin.projects.core.item.state.TimerItem
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate
import com.zalvalin.projects.core.item.state.TimerRepository
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.project.tile.ProjectHubTab
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView
import com.zalvalin.projects.core.timer.list.presenter2.TimerListPresenterImpl
import com.zalvalin.projects.core.util.HapticFeedbackController

class TimerProviders {

    /**
     * A new delegate is made on every call, so a caller that wants several users to share one
     * delegate must pass this instance on itself.
     */
    fun createProcessor(processor: TimerRepository): TimerListProcessorDelegate {
        return TimerListProcessorDelegate(processor)
    }

    /**
     * Returns the implementation behind the TimeEntryItemView<ProjectHubTab> interface. Arguments
     * go to the constructor in the order received.
     */
    fun createTimersPresenter(
        interactor: TimerPresenter,
        processorDelegate: TimerListProcessorDelegate,
        scrollToItemHelper: ItemScrollPresenter<TimerItem>,
        hapticFeedbackManager: HapticFeedbackController,
        timersAnalytics: TimeEntryItemActions
    ): TimeEntryItemView<ProjectHubTab> {
        // The concrete presenter is returned under its interface type, so callers see only
        // TimeEntryItemView.
        return TimerListPresenterImpl(
            interactor,
            processorDelegate,
            scrollToItemHelper,
            hapticFeedbackManager,
            timersAnalytics
        )
    }
}
