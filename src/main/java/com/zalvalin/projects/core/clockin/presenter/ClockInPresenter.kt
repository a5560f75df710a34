/*
 * Presents clock-in state on a TaskListView and reacts to ClockInController callbacks. Summaries
 * from the controller are passed to ClockInStateProcessor through getKey. The ClockInState values
 * the processor emits reach the view through ClockInStateObserver and dispatchEvent. Errors either
 * push the shared idle state or show a retry prompt, and starts, retries and draft updates play
 * haptic feedback. The controller is bound in onInitComponents, the state listener is registered
 * in attachView and cleared with null in onViewDestroyed.
 */
package com.zalvalin.projects.core.clockin.presenter

import app.cache.draft.SendResult
import app.clockin.ClockInController
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.clockin.ClockInSummary
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.clockin.state.ClockInState
import com.zalvalin.projects.core.clockin.state.ClockInStateProcessor
import com.zalvalin.projects.core.clockin.view.TaskListView
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType

class ClockInPresenter
constructor(
    private val clockInStateInteractor: ClockInController,
    private val clockInStateProcessor: ClockInStateProcessor,
    private val hapticFeedbackManager: HapticFeedbackController
) : ScreenPresenter<TaskListView>() , TaskListPresenter {

    override fun onInitComponents() {
        bindInteractor(clockInStateInteractor, ClockInCallbacks())
    }

    override fun attachView(view: TaskListView) {
        super.attachView(view)
        clockInStateProcessor.addLoadListener(ClockInStateObserver())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        clockInStateProcessor.addLoadListener(null)
    }

    // Showing loading only stops the controller's polling; nothing is pushed to the view.
    override fun showLoading() {
        clockInStateInteractor.stopPolling()
    }

    override fun onDataLoaded() {
        // Arriving data plays the start haptic first, then toggles clock-in on the interactor.
        startClockIn()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        stopLoading()
    }

    private fun startClockIn() {
        hapticFeedbackManager.perform(HapticType.ACTION_START)
        clockInStateInteractor.toggleClockIn()
    }

    private fun applySummary(summary: ClockInSummary) {
        clockInStateProcessor.getKey(summary)
        // Polling is stopped when the view is not visible; a visible view keeps it running.
        if (!requireView().isVisible) {
            clockInStateInteractor.stopPolling()
        }
    }

    private fun resetState() {
        pushState(ClockInState.idleState)
    }

    private fun stopLoading() {
        clockInStateInteractor.setEnabled(false)
    }

    private fun pushState(state: ClockInState) {
        requireView().dispatchEvent(state)
    }

    private fun playSuccessHaptic() {
        hapticFeedbackManager.perform(HapticType.ACTION_SUCCESS)
    }

    /** Handles clock-in interactor callbacks. */
    private inner class ClockInCallbacks : ClockInController.ClockInCallback {

        override fun onSummaryLoaded(clockInSummary: ClockInSummary) {
            applySummary(clockInSummary)
        }

        override fun onError(params: DataParams) {
            resetState()
        }

        override fun onData(data: ClockInSummary, params: DataParams) {
            applySummary(data)
        }

        /**
         * The identifier and value are ignored, and every draft update only plays the success
         * haptic.
         */
        override fun updateDraft(identifier: Unit, value: Long) {
            playSuccessHaptic()
        }

        override fun showErrorWithParams(cancelled: Boolean, params: DataParams) {
            // The retry action here disables the controller through stopLoading instead of
            // retrying.
            showErrorRetry(cancelled, StringIds.clockInErrorMessage) {
                stopLoading()
            }
        }

        override fun startDelayed(error: SendResult, backoff: Long, onRetry: (() -> Unit)?) {
            showErrorRetry(error.isCancelled(), StringIds.clockInErrorMessage) {
                // With a null onRetry the retry action does nothing; otherwise it plays the start
                // haptic before retrying.
                if (onRetry != null) {
                    hapticFeedbackManager.perform(HapticType.ACTION_START)
                    onRetry()
                }
            }
        }

    }

    /** Process clock-in state changes. */
    private inner class ClockInStateObserver : ModelBinding<ClockInState>() {

        override fun onDataChanged(data: ClockInState) {
            pushState(data)
        }

        /**
         * Always false, so no clock-in state is ever treated as empty.
         */
        override fun isEmptyData(data: ClockInState): Boolean {
            return false
        }

    }

}
