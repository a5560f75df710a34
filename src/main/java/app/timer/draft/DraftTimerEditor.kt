/*
 * Edits a local draft of an existing project timer and sends it to the server as an update of that
 * timer. loadDraft builds an update request for the id that draftInteractor holds, calls
 * deleteDraft(false) after final success, and routes success and error into the base class under a
 * key derived from the draft. TimerListener, attached in onInitialized, receives the timer that
 * timerByIdInteractor loads, converts it to a draft, and either shows it or saves it depending on
 * whether the local draft is empty. setTimerId must run so that both interactors use the same
 * timer id. Each edit setter copies currentDraft, applies the project and task to the copy, and
 * then replaces currentDraft.
 */
package app.timer.draft

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.projects.timer.TimerRepository
import app.projects.timer.payload.UpdateProjectsTimerPayload
import app.settings.draft.DraftTaskBase
import app.timer.TimerDeleter
import app.timer.draft2.DraftTimerMapper
import app.timer.draft2.TimerDraftHandler
import com.annimon.stream.Optional
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.data.repository.request.DataRequest.DataResultCallback
import com.zalvalin.data.repository.request.DataRequest.ErrorCallback
import com.zalvalin.data.repository.request.DataRequest.FinalSuccessAction
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer
class DraftTimerEditor(
    private val draftInteractor: TimerDraftHandler,
    private val timersRepo: TimerRepository,
    private val timerToDraftConverter: DraftTimerMapper,
    private val timerByIdInteractor: TimerDeleter,
    eventManager: BroadcastDispatcher<AppEventType>
) : DraftTaskBase<DraftProjectsTimer, ProjectsTimer, TimerDraftEditor.DraftEditorListener>(
    draftInteractor, eventManager
), TimerDraftEditor {

    /**
     * Builds the callback key for a draft id; for example, id 42 gives "edit_timer-42".
     */
    override fun callbackKeyOf(id: Long): String {
        return "edit_timer-$id"
    }

    override fun createCallbacks(): DraftCallbacks {
        return DraftLoadCallback()
    }

    override fun onInitialized() {
        super.onInitialized()
        // Runs after the base initialization so that timer data loaded by timerByIdInteractor
        // reaches TimerListener.
        attachInteractor(timerByIdInteractor, TimerListener())
    }

    /**
     * The request targets draftInteractor.timerId, not an id taken from the payload; draftId only
     * feeds the callback key and the request params.
     */
    override fun loadDraft(payload: DraftProjectsTimer) {
        val draftId = draftKey(payload)
        val requestBuilder = timersRepo.updateTimer(
            draftInteractor.timerId,
            UpdateProjectsTimerPayload.fromDraft(payload)
        )

        // Removes the local draft through the base class once the update has finished
        // successfully.
        requestBuilder.setFinalSuccessAction(object : FinalSuccessAction<ProjectsTimer> {
            override fun onFinalSuccess(
                strategy: DataStrategy,
                data: Resource<ProjectsTimer>
            ) {
                deleteDraft(false)
            }
        })

        val callbackKey = callbackKeyOf(draftId)
        val dataParams = DataParams.FACTORY.create(true, draftId)
        // The same callbackKey and dataParams are reused by the success and error callbacks, so
        // all outcomes are tied to one request key.
        val key = buildRequestKey(callbackKey, dataParams)
        requestBuilder.setSuccessCallback(object : DataResultCallback<ProjectsTimer> {
            override fun onSuccess(dataItem: Resource<ProjectsTimer>) {
                onTimerLoaded(dataItem, callbackKey, dataParams)
            }
        })

        requestBuilder.setErrorCallback(object : ErrorCallback {
            override fun onError(e: Exception) {
                onSendError(
                    e,
                    dataParams,
                    callbackKey,
                    null,
                    null,
                    null
                )
            }
        })

        requestBuilder.useDefaultContext()
        requestBuilder.setStrategy(DataStrategy.NO_CACHE)

        // The executed request is stored under the key built above.
        storeCallback(key, requestBuilder.execute())
    }

    /**
     * Re-applies the current project and task to a copy of the draft without changing any other
     * field.
     */
    override fun updateDraft() {
        val timer = currentDraft.copy()
        applyProjectAndTask(timer)

        currentDraft = timer
    }

    override fun setTimerRunning(isRunning: Boolean) {
        // The isRunning flag is written into the draft's isBillable field.
        val timer = currentDraft.copy(isBillable = isRunning)
        applyProjectAndTask(timer)
        currentDraft = timer
    }

    override fun buildSaveRequest(draftEntity: DraftProjectsTimer): DataRequestBuilder<Long> {
        throw UnsupportedOperationException("Not required.")
    }

    override fun createEmptyDraft(): DraftProjectsTimer {
        return DraftProjectsTimer()
    }

    override fun getEntityRequest(id: Long): DataRequestBuilder<ProjectsTimer> {
        throw UnsupportedOperationException("Not required.")
    }

    /**
     * Handles a loaded local draft through the base class and then disables timerByIdInteractor.
     */
    private inner class DraftLoadCallback : DraftCallbacks() {
        override fun onData(
            data: Optional<DraftProjectsTimer>,
            params: DataParams
        ) {
            super.onData(data, params)

            // Runs after super.onData, so the base handling of the local draft has finished before
            // remote timer loading is disabled.
            timerByIdInteractor.setEnabled(false)
        }
    }

    fun onTimerLoaded(
        dataItem: Resource<ProjectsTimer>,
        callbacksKey: String,
        dataParams: DataParams
    ) {
        // Sends listeners the id of the updated timer together with the request id before the base
        // dispatch runs.
        notifyListeners { listener -> listener.updateDraft(dataItem.get().id, dataParams.requestId) }

        // Passes the result to the base dispatch under the same callback key that loadDraft used.
        dispatchDataItem(dataItem, dataParams, callbacksKey)
    }

    override fun setTimerId(timerId: Long) {
        // The draft is keyed to the timer id before the timer loader is given the same id.
        draftInteractor.setTimerId(timerId)
        timerByIdInteractor.setTimerId(timerId)
    }

    override fun setNote(note: String?) {
        // A null note is stored as a null description.
        val timer = currentDraft.copy(description = note)
        applyProjectAndTask(timer)
        currentDraft = timer
    }


    private inner class TimerListener : DataCallback<ProjectsTimer> {
        override fun onData(data: ProjectsTimer, params: DataParams) {
            // The remote timer is compared in draft form so that it can be checked against
            // currentDraft with ==.
            val remoteDraft = timerToDraftConverter.toDraft(data)

            // Nothing to do if the remote draft equals the non-empty local one.
            val tmpDraft = currentDraft

            if (!tmpDraft.isEmpty() && tmpDraft == remoteDraft) {
                return
            }

            // An empty local draft is replaced with the remote one, otherwise the remote one is saved.
            if (tmpDraft.isEmpty()) {
                notifyListeners { it.showDraft(remoteDraft) }
            } else {
                notifyListeners { it.saveDraft(remoteDraft) }
            }
        }

        /**
         * Forwards load errors from timerByIdInteractor to listeners with their params unchanged.
         */
        override fun showErrorWithParams(isError: Boolean, params: DataParams) {
            notifyListeners { it.showErrorWithParams(isError, params) }
        }
    }
}
