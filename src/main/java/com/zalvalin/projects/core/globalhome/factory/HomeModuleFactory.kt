/*
 * Builds the timer-list collaborators for the home screen. createProcessorDelegate wraps a
 * TimerRepository in a TimerListProcessorDelegate, and that delegate is one of the inputs
 * createTimerListPresenter passes on to TimerListPresenterImpl. The factory holds no state, so
 * each call returns a new instance.
 */
package com.zalvalin.projects.core.globalhome.factory

import com.zalvalin.projects.core.globalhome.model.PageType
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions
import com.zalvalin.projects.core.item.state.TimerItem
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate
import com.zalvalin.projects.core.item.state.TimerRepository
import com.zalvalin.projects.core.timer.list.presenter2.TimerListPresenterImpl
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import app.timer.TimerPresenter

class HomeModuleFactory {

    fun createProcessorDelegate(processor: TimerRepository): TimerListProcessorDelegate {
        return TimerListProcessorDelegate(processor)
    }

    fun createTimerListPresenter(
        timerListInteractor: TimerPresenter,
        processorDelegate: TimerListProcessorDelegate,
        scrollToItemHelper: ItemScrollPresenter<TimerItem>,
        hapticFeedbackManager: HapticFeedbackController,
        timersAnalytics: TimeEntryItemActions): TimeEntryItemView<PageType> {
        // Callers only see the TimeEntryItemView<PageType> interface, and the arguments are
        // forwarded to the implementation in the order they are declared.
        return TimerListPresenterImpl(
            timerListInteractor,
            processorDelegate,
            scrollToItemHelper,
            hapticFeedbackManager,
            timersAnalytics
        )
    }
}
