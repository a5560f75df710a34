package app.timelog.draft

import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.locale.ExtendedContract
import app.settings.draft.DraftTaskBase
import app.settings.draft.DraftTimeEditorListener
import app.timelog.draft2.DraftTimeLogEditor
import app.timelog.form.CreateTimeLogPayload
import app.timelog.query.TimeLogRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog
import java.util.Date

class TimeLogEditor(
    draftInteractor: DraftTimeLogEditor,
    private val timeLogRepo: TimeLogRepository,
    private val systemSettingsProvider: ExtendedContract,
    private val activeAccountInteractor: UserSession,
    eventManager: BroadcastDispatcher<AppEventType>
) : DraftTaskBase<DraftTimeLog, TimeLog, DraftTimeEditorListener<DraftTimeLog, TimeLog>>(
    draftInteractor, eventManager
), TimeLogDraftEditor {
    protected fun createTimeLog(draftEntity: DraftTimeLog): DataRequest.DataRequestBuilder<Long> {
        // The user id comes from the active session at save time and replaces whatever id the
        // draft held.
        val draftTimeLog = draftEntity.copy(userId = activeAccountInteractor.getUserId())
        // Project and task come from this editor's fields rather than the draft, so ids set after
        // editing began still reach the payload.
        applyProjectAndTask(draftTimeLog)
        val createPayload = CreateTimeLogPayload.factory.from(draftTimeLog, systemSettingsProvider.getSystemSettings())
        return timeLogRepo.createTimeLog(createPayload)
    }

    /**
     * The key is per entity, so 42 gives "time_log_editor-42" and different logs get different
     * keys.
     */
    override fun callbackKeyOf(entityId: Long): String {
        return ("time_log_editor-${entityId}")
    }

    override fun setTimerRunning(timerRunning: Boolean) {
        val draftTimeLog = getCurrentDraft().copy(isTimerRunning = timerRunning)
        applyProjectAndTask(draftTimeLog)
        setCurrentDraft(draftTimeLog)
    }

    override fun getEntityRequest2(entityId: Any): DataRequest.DataRequestBuilder<TimeLog> {
        // Accepts any Number; a non-numeric entityId throws ClassCastException.
        return getTimeLog((entityId as Number).toLong())
    }

    protected fun getTimeLog(timeLogId: Long): DataRequest.DataRequestBuilder<TimeLog> {
        return timeLogRepo.getTimeLog(timeLogId)
    }

    override fun updateDraft() {
        // Works on a copy instead of changing the current draft in place, then stamps the current
        // project and task onto it.
        val draftTimeLog = getCurrentDraft().copy()
        applyProjectAndTask(draftTimeLog)
        setCurrentDraft(draftTimeLog)
    }

    override fun buildSaveRequest(entity: DraftEntity): DataRequest.DataRequestBuilder<Long> {
        return createTimeLog(entity as DraftTimeLog)
    }

    override fun setNote(note: String?) {
        val draftTimeLog = getCurrentDraft().copy(note = note)
        applyProjectAndTask(draftTimeLog)
        setCurrentDraft(draftTimeLog)
    }

    /**
     * A null bound keeps the draft's current start or end, or its default, so either end can
     * change on its own.
     */
    override fun setDateRange(startDate: Date?, endDate: Date?) {
        val currentDraft = getCurrentDraft()
        val draftTimeLog = currentDraft.copy(
            startDate = startDate ?: currentDraft.getCurrentStartTimeOrDefault(),
            endDate = endDate ?: currentDraft.getCurrentEndTimeOrDefault()
        )
        applyProjectAndTask(draftTimeLog)
        setCurrentDraft(draftTimeLog)
    }

    override fun createEmptyDraft(): DraftTimeLog {
        return DraftTimeLog()
    }
}
