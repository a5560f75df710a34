/*
 * Presents the timers list. It binds the repository listener on component init, starts loading
 * with its observer when the views are set up, and detaches that observer on release by passing
 * null. Repository callbacks set the view's flag from whether a current timer exists, and load
 * errors go to the base error state. The observer adds haptic error handling and a snackbar on
 * success, and analytics take the view's label as the screen name.
 */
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
import com.google.android.material.snackbar.Snackbar
import app.timer.TimerRepository
import view.callback.DialogController

class TimersListPresenter(
    private val interactor: TimerRepository,
    private val hapticFeedbackManager: HapticFeedbackController,
    private val timersAnalytics: TimeEntryItemActions
) : ScreenPresenter<ItemListView>(), TimeEntryItemPresenter {
    private val timerObserver = TimerObserver()

    override fun onInitViews() {
        interactor.loadTimers(timerObserver)
    }

    override fun attachView(view: ItemListView) {
        super.attachView(view)
        // Runs after super.attachView, so the label is read from the newly attached view.
        timersAnalytics.setScreenName(view.label)
    }

    override fun onInitComponents() {
        bindInteractor(interactor, TimersListener())
    }

    override fun onReleaseResources() {
        // Passing null stops further delivery to timerObserver once this presenter releases its
        // resources.
        interactor.loadTimers(null)
    }

    override fun onProjectChanged(projectId: Long) {
        interactor.setProjectId(projectId)
    }

    override fun onTimeEntryUpdated() {
        // Order is analytics event, then haptic feedback through the observer, then the repository
        // selection is cleared.
        timersAnalytics.onRefresh()
        timerObserver.vibrateStart()
        interactor.clearSelection()
    }

    override fun removeTask(taskId: Long) {
        interactor.setTaskId(taskId)
    }

    override fun getProjectId(): Long = interactor.getProjectId()

    override fun shouldRefreshOnResume() = true

    private fun updateTimerState(currentTimer: ProjectsTimer?) =
        requireView().setFlag(currentTimer == null)

    private inner class TimerObserver : HapticErrorPresenter<Long, ProjectsTimer>(
        hapticFeedbackManager, this@TimersListPresenter, StringIds.timer_start_error
    ) {

        override val presenter: DialogController
            get() = requireView()

        override fun updateDraft(item: Long, id: Long) {
            // Base handling runs first; the started snackbar is shown only after it returns.
            super.updateDraft(item, id)

            requireView().makeSnackbarFromRes(StringIds.timer_started, Snackbar.LENGTH_SHORT)
        }
    }

    private inner class TimersListener : TimerRepository.TimerDialog {
        override fun updateTimer(currentTimer: ProjectsTimer?) {
            updateTimerState(currentTimer)
        }

        override fun showDialog() {
            // Always clears the flag, the same as when a current timer exists.
            requireView().setFlag(false)
        }

        /**
         * Page results are not used by this listener.
         */
        override fun onData(result: ProjectsTimerPage, params: DataParams) {
        }

        override fun showErrorWithParams(currentPage: Boolean, params: DataParams) {
            // Passes whether the failing page is the current one together with the request's
            // forceRefresh flag.
            showErrorState(currentPage, params.forceRefresh)
        }
    }
}
