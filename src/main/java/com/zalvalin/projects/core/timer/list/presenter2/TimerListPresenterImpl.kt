/*
 * Presents a paged list of timers. It turns item gestures from the view into actions on the
 * TimerPresenter interactor, each paired with a toggle filter that the repository builds for
 * pausing, resuming, deleting or logging. Two inner listeners carry results back.
 * TimerUpdatesListener binds pages into the processor delegate and picks the first timer to scroll
 * to. TimerListDataListener, a HapticErrorPresenter built with the timer action error string,
 * forwards running state, selection and snackbars to the view. Deletion takes two steps:
 * onDateReset marks the item DELETING and asks the view for a confirmation, and onItemChanged then
 * acts on the answer.
 */
package com.zalvalin.projects.core.timer.list.presenter2

import android.os.Bundle
import app.interactor.params.DataParams
import app.timer.TimerPresenter
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions
import com.zalvalin.projects.core.item.state.ActionState
import com.zalvalin.projects.core.item.state.TimerItem
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate
import com.zalvalin.projects.core.item.state.TimerRepository
import com.zalvalin.projects.core.item.view.ItemListContract
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController

class TimerListPresenterImpl<ItemIdentifier>(private val timerListInteractor: TimerPresenter,
                                             private val timerListProcessorDelegate: TimerListProcessorDelegate,
                                             private val scrollToItemHelper: ItemScrollPresenter<TimerItem>,
                                             private val hapticFeedbackManager: HapticFeedbackController,
                                             private val timersAnalytics: TimeEntryItemActions): PaginatedPresenter<ItemListContract<ItemIdentifier>>(),

        TimeEntryItemView<ItemIdentifier> {

    /**
     * The cast throws ClassCastException at construction if the delegate's primary processor is
     * not a TimerRepository.
     */
    private val itemProcessor = timerListProcessorDelegate.primary as TimerRepository

    /**
     * One instance is bound to the interactor in onInitViews and unbound in onReleaseResources.
     */
    private val listener = TimerListDataListener()

    /**
     * Property initializers run top to bottom, so itemProcessor must stay declared above these
     * four filters that are built from it.
     */
    private val pausingFilter = itemProcessor.createRunningToggle(ActionState.PAUSING)
    private val resumingFilter = itemProcessor.createRunningToggle(ActionState.RESUMING)
    private val deletingFilter = itemProcessor.createRunningToggle(ActionState.DELETING)
    private val loggingFilter = itemProcessor.createRunningToggle(ActionState.LOGGING)

    /**
     * Decides whether the first loaded timer gets scrolled to; onCreate clears it when
     * restoring from saved state.
     */
    private var firstLoad = true


    override fun shouldRefreshOnResume() = true

    /**
     * This pairs with bindListener(null) in onReleaseResources, so callbacks to
     * TimerListDataListener stop once resources are released.
     */
    override fun onInitViews() {
        timerListInteractor.bindListener(listener)
    }

    override fun onResume() {
        super.onResume()
        timerListInteractor.release()
    }

    override fun onDateChanged(uiModel: TimerItem) {
        timersAnalytics.onAdd()
        // The view gets request code 1221 together with the project, task and timer ids.
        requireView().onDurationChanged(DURATION_RESULT, uiModel.projectId, uiModel.taskId, uiModel.id)
    }

    override fun onDateRemoved(uiModel: TimerItem) {
        // Every item action follows the same order: record analytics, vibrate, then call the
        // interactor with the timer id and the matching filter.
        timersAnalytics.onEdit()
        listener.vibrateStart()
        timerListInteractor.queryFlags(uiModel.id, pausingFilter)
    }

    override fun resetData() {
        timerListProcessorDelegate.reset()
    }


    override fun onPause() {
        super.onPause()
        timerListInteractor.refresh()
    }

    override fun removeTask(taskId: Long) {
        timerListInteractor.removeTask(taskId)
    }

    override fun onProjectChanged(projectId: Long) {
        timerListInteractor.onProjectChanged(projectId)
    }

    override fun getProjectId(): Long = timerListInteractor.projectId

    override fun attachView(view: ItemListContract<ItemIdentifier>) {
        super.attachView(view)
        timersAnalytics.setScreenName(view.label)
    }

    /**
     * For example, code -1 with a bundle holding timer id 42 loads flags for timer 42 with
     * deletingFilter, while code 0 sets timer 42 back to IDLE.
     */
    override fun onItemChanged(itemRequestCode: Int, data: Bundle?) {
        // -1 confirms the deletion, anything else puts the timer back to idle
        if (itemRequestCode != -1) {
            onStateRestored(data)
        } else {
            onDeleteConfirmed(data)
        }
    }

    private fun onDeleteConfirmed(data: Bundle?) {
        // With a null bundle nothing happens, so the state set by onDateReset is not reverted
        // here.
        if (data != null) {
            timersAnalytics.onHide()
            listener.vibrateStart()

            // Bundle.getLong returns 0 when the key is missing.
            val timerId = data.getLong(KEY_TIMER_ID)
            timerListInteractor.loadFlags(timerId, deletingFilter)
        }
    }

    override fun onStateRestored(data: Bundle?) {
        if (data != null) {
            itemProcessor.setTimerState(data.getLong(KEY_TIMER_ID), ActionState.IDLE)
        }
    }

    override fun onInitComponents() {
        // TimerUpdatesListener takes the interactor's pages and feeds them into
        // timerListProcessorDelegate.
        registerPaginatedInteractor(timerListInteractor, TimerUpdatesListener())
    }

    override fun onReleaseResources() {
        timerListInteractor.bindListener(null)
    }


    override fun onTimeEntryUpdated() {
        timersAnalytics.onRefresh()
        listener.vibrateStart()
        timerListInteractor.refreshState()
    }

    override fun onDateSelected(uiModel: TimerItem) {
        timersAnalytics.onDelete()
        listener.vibrateStart()
        timerListInteractor.syncFlags(uiModel.id, loggingFilter)
    }

    override fun showItem(itemId: ItemIdentifier) {
        // When findViewFor returns null, no scroll happens.
        requireView().findViewFor(itemId)?.let {
            scrollToItemHelper.updatePosition(it, itemProcessor.getCurrent())
        }
    }

    override fun onDateCleared(uiModel: TimerItem) {
        timersAnalytics.onRetry()
        listener.vibrateStart()
        timerListInteractor.fetchFlags(uiModel.id, resumingFilter)
    }

    override fun onDateReset(uiModel: TimerItem) {
        // The DELETING mark is set before the dialog appears; onItemChanged or onStateRestored
        // later either proceeds with it or resets it to IDLE.
        itemProcessor.setTimerState(uiModel.id, ActionState.DELETING)
        // The bundle holds only the timer id, which comes back with the dialog's answer.
        requireView().onBundleReady(Bundle().apply {
            putLong(KEY_TIMER_ID, uiModel.id)
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstLoad = savedInstanceState == null
    }

    private inner class TimerUpdatesListener : PaginatedPresenter<ItemListContract<ItemIdentifier>>.ProcessedPageBinding<ProjectsTimerPage, ProjectsTimer>(timerListProcessorDelegate, true), TimerPresenter.TimerEditorView {

        override fun onTimerStarted(timer: ProjectsTimer) {
            // Only the first call after a fresh creation sets a pending scroll target, and every
            // later call does nothing here.
            if (firstLoad) {
                firstLoad = false
                scrollToItemHelper.setPendingId(timer.id)
            }
        }

        override fun onTimerStopped(timer: ProjectsTimer) {
            // Only elapsedTimeSeconds is copied from the stopped timer into the stored item with
            // the same id.
            itemProcessor.updateTimerWith(timer.id) {
                it.elapsedTimeSeconds = timer.elapsedTimeSeconds
            }
        }
    }

    private inner class TimerListDataListener : HapticErrorPresenter<Long, ProjectsTimer>(hapticFeedbackManager, this@TimerListPresenterImpl, StringIds.timer_action_error), TimerPresenter.TimerSelectionListener {

        override fun onFlagsLoaded() {
            requireView().makeSnackbarFromRes(StringIds.timer_list_empty_message, Snackbar.LENGTH_SHORT)
        }

        override fun setRunning(isRunning: Boolean) {
            requireView().setFlag(isRunning)
        }

        override fun selectTimer(timerId: Long) {
            scrollToItemHelper.setPendingId(timerId)
        }

        /**
         * It is looked up through requireView on each access rather than cached.
         */
        override val presenter: DialogController
            get() = requireView()

        override fun onData(data: ProjectsTimer, params: DataParams) {
            super.onData(data, params)
            timerListProcessorDelegate.getKey(listOf(data))
        }
    }

    companion object {
        /**
         * This request code goes with the time editor launched from onDateChanged.
         */
        private const val DURATION_RESULT = 1221

        private const val KEY_TIMER_ID = "KEY_TIMER_ID"
    }


}
