package com.zalvalin.projects.core.timer.list.presenter

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.item.view.ItemListView
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions
import com.zalvalin.projects.core.util.HapticFeedbackController
import app.interactor.params.DataParams
import app.core.domain.feature.timer.interactor.TimersInteractor
import view.callback.DialogController

class TimersListPresenter(
    private val interactor: TimersInteractor,
    private val hapticFeedbackManager: HapticFeedbackController,
    private val timersAnalytics: TimeEntryItemActions
) : ScreenPresenter<ItemListView>(), TimeEntryItemPresenter {
    /**
     * One observer is kept for the whole presenter, so every load reports to the same instance.
     */
    private val timerObserver = TimerObserver()

    override fun onInitViews() {
        interactor.loadTimers(timerObserver)
    }

    override fun attachView(view: ItemListView) {
        super.attachView(view)
        // The label is copied on every attach, so events carry the label of the view attached at
        // that time.
        timersAnalytics.label = view.label
    }

    override fun onInitComponents() {
        bindInteractor(interactor, TimersListener())
    }

    override fun onReleaseResources() {
        interactor.loadTimers(null)
    }

    override fun onProjectChanged(projectId: Long) {
        interactor.startTimer(projectId)
    }

    override fun onTimeEntryUpdated() {
        // Tracks first, then vibrates, then clears the selection.
        timersAnalytics.onRefresh()
        timerObserver.vibrateStart()
        interactor.clearSelection()
    }

    override fun removeTask(taskId: Long) {
        interactor.stopTimer(taskId)
    }

    /**
     * Timers are refreshed on every resume.
     */
    override fun shouldRefreshOnResume() = true

    private fun updateTimerState(currentTimer: ProjectsTimer?) =
        requireView().setEmptyState(currentTimer == null)

    private inner class TimerObserver : HapticErrorPresenter<Long>(
        hapticFeedbackManager, this@TimersListPresenter, StringIds.timer_start_error
    ) {

        override val presenter: DialogController
            get() = requireView()

        override fun updateTimerCount(timerCount: Long, headerItem: Long) {
            // The base handling runs first, then the started message is shown.
            super.updateTimerCount(timerCount, headerItem)

            requireView().showError(StringIds.timer_started, -1)
        }
    }

    private inner class TimersListener : TimersInteractor.TimerDialog {
        override fun updateTimer(currentTimer: ProjectsTimer?) {
            updateTimerState(currentTimer)
        }

        override fun showDialog() {
            // Forces the non-empty state whether or not a timer is loaded.
            requireView().setEmptyState(false)
        }

        /**
         * Page results are ignored here; the empty state follows only updateTimer and showDialog.
         */
        override fun onDataLoaded(result: ProjectsTimerPage, params: DataParams) {
        }

        override fun showErrorWithParams(currentPage: Boolean, params: DataParams) {
            showErrorState(currentPage, params.isForceRefresh)
        }
    }
}
