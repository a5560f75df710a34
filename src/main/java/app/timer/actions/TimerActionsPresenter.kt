/*
 * Routes four timer actions to the timer repository: fetchFlags resumes, queryFlags pauses,
 * loadFlags deletes and syncFlags completes a timer. Each action builds a key for that timer and
 * derives a tab id from the key. It then passes the request builder, the shared TimerActiveState
 * as state updater and the revertable state action to an inherited async call. Pause and resume
 * use sendUpdateDataAsync; delete and complete use removeDataAsync. Once a save is reported
 * through afterDataSaved, listeners get onFlagsLoaded only for a completion.
 */
package app.timer.actions

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.identity.StateUpdater
import app.events.AppEventType
import app.interactor.params.DataParams
import app.projects.timer.TimerRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer

class TimerActionsPresenter(
    private val timerActionDelegate: TimerActiveState,
    private val timersRepo: TimerRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : DataSender<Unit, Long, ProjectsTimer, TimerFlagsView>(eventManager), TimerFlagObserver {

    /**
     * The flag actions carry no draft payload, so there is nothing to save.
     */
    override fun saveDraft(draft: Unit) {}

    /**
     * Resume shares the pause/resume key with queryFlags, so both actions on one timer use the
     * same key and tab id.
     */
    override fun fetchFlags(timerId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        runTimerAction(timerId, timerActionDelegate, changeStateAction, KEYS.pauseResumeKey(timerId)) {
            timersRepo.resumeTimer(timerId)
        }
    }

    /**
     * The delete request yields a Long rather than a ProjectsTimer, so it goes through
     * runLongAction.
     */
    override fun loadFlags(timerId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        runLongAction(timerId, timerActionDelegate, changeStateAction, KEYS.deleteKey(timerId)) {
            timersRepo.deleteTimer(timerId)
        }
    }

    /**
     * The saved data is the timer id, which notifyTimerLogged uses to rebuild the completion key.
     */
    override fun afterDataSaved(
        data: Long,
        params: DataParams,
        callbacksKey: String
    ) {
        notifyTimerLogged(data, params, callbacksKey)
    }

    /***************************************************************************
     *
     * Delegate
     *
     ***************************************************************************/

    override fun queryFlags(timerId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        // Pause takes the same path and key as resume; only the repository call differs.
        runTimerAction(timerId, timerActionDelegate, changeStateAction, KEYS.pauseResumeKey(timerId)) {
            timersRepo.pauseTimer(timerId)
        }
    }

    /**
     * The completion key is the only key notifyTimerLogged reacts to.
     */
    override fun syncFlags(timerId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        runLongAction(timerId, timerActionDelegate, changeStateAction, KEYS.logKey(timerId)) {
            timersRepo.completeTimer(timerId)
        }
    }

    /***************************************************************************
     *
     * PROTECTED METHODS
     *
     ***************************************************************************/

    protected fun notifyTimerLogged(timerId: Long, dataParams: DataParams, callbacksKey: String) {
        // For example, completing timer 7 reports key "timer_log_7", which matches and notifies
        // listeners. Deleting timer 7 reports "timer_delete_7", so nothing is sent.
        if (callbacksKey == KEYS.logKey(timerId)) {
            notifyListeners { it.onFlagsLoaded() }
        }
    }

    /***************************************************************************
     *
     * PRIVATE METHODS
     *
     ***************************************************************************/

    private fun runLongAction(
        timerId: Long,
        stateUpdater: StateUpdater<Long, ProjectsTimer, Boolean>,
        changeStateAction: RevertableStateAction<Long, Boolean>,
        key: String,
        request: () -> DataRequest.DataRequestBuilder<Long>
    ) {
        // The tab id is the key's String hash widened to Long, so the same action on the same
        // timer always gets the same tab id.
        val tabId = key.hashCode().toLong()
        removeDataAsync(timerId, tabId, key, request, stateUpdater, changeStateAction)
    }

    /**
     * This mirrors runLongAction, but the request yields the updated ProjectsTimer and is sent
     * through sendUpdateDataAsync.
     */
    private fun runTimerAction(
        timerId: Long,
        stateUpdater: StateUpdater<Long, ProjectsTimer, Boolean>,
        changeStateAction: RevertableStateAction<Long, Boolean>,
        key: String,
        request: () -> DataRequest.DataRequestBuilder<ProjectsTimer>
    ) {
        val tabId = key.hashCode().toLong()
        sendUpdateDataAsync(timerId, tabId, key, request, stateUpdater, changeStateAction)
    }

    /***************************************************************************
     *
     * STATIC METHODS
     *
     ***************************************************************************/

    private class TimerActionKeys {
        /**
         * Every key ends with the timer id, so each timer has its own keys for each action.
         */
        fun deleteKey(timerId: Long): String = "timer_delete_$timerId"
        fun logKey(timerId: Long): String = "timer_log_$timerId"
        fun pauseResumeKey(timerId: Long): String = "timer_pause_resume_$timerId"
    }

    companion object {
        /**
         * The key builder holds no state, so one shared instance serves all presenters.
         */
        private val KEYS = TimerActionKeys()
    }
}
