/*
 * Edits one time log as a draft. editTimeLog loads an existing log into the draft, the setters
 * replace the draft with changed copies, and buildSaveRequest turns it into a create or update
 * request. Each change copies currentDraft, writes the current project and task ids onto the copy
 * with applyProjectAndTask, and then stores the copy. timeLogId picks the save path: a valid id
 * updates that log, and otherwise a new log is created.
 */
package app.timelog.draft

import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.locale.ExtendedContract
import app.settings.draft.DraftTaskBase
import app.timelog.draft2.DraftTimeLogEditor
import app.timelog.form.CreateTimeLogPayload
import app.timelog.query.TimeLogRepository
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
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
) : DraftTaskBase<DraftTimeLog, TimeLog, TimeLogDraftEditor.TimeLogDraftEditorListener>(
    draftInteractor, eventManager
), TimeLogDraftEditor {
    /** The log being edited, or -1 for a new one. */
    private var timeLogId = -1L

    /**
     * The id is stored at once, so a later save targets this log. When the log arrives, the
     * project and task ids are set first, and each of these calls runs updateDraft. Only after
     * that is the draft filled from the log. A log without a task gets -1.
     */
    override fun editTimeLog(timeLogId: Long) {
        this.timeLogId = timeLogId
        getTimeLog(timeLogId).setSuccessCallback { resource ->
            val timeLog = resource.get()
            setEntityId(timeLog.projectId)
            setParentId(timeLog.taskId ?: -1L)
            // The compact ISO 8601 start and end strings are parsed into the draft's times. Fields
            // not named here keep their current draft values.
            val draftTimeLog = currentDraft.copy(
                description = timeLog.description,
                isBillable = timeLog.isBillable,
                startTime = Iso8601Dates.parseCompact(timeLog.dateInfo.startDate),
                endTime = Iso8601Dates.parseCompact(timeLog.dateInfo.endDate)
            )
            applyProjectAndTask(draftTimeLog)
            currentDraft = draftTimeLog
            // The editor redraws from the current draft, as after a dismissed one; a restored
            // draft's confirmation is not asked for.
            notifyListeners { it.onDraftDismissed() }
        }.useDefaultContext().execute()
    }

    protected fun createTimeLog(draftEntity: DraftTimeLog): DataRequest.DataRequestBuilder<Long> {
        // Only the copy gets the signed-in user's id as personId; the stored draft is left
        // unchanged. The payload then uses the time zone from the settings.
        val draftTimeLog = draftEntity.copy(personId = activeAccountInteractor.getUserId())
        applyProjectAndTask(draftTimeLog)
        val createPayload = CreateTimeLogPayload.fromDraft(draftTimeLog, systemSettingsProvider.timeZone)
        // For example, after editTimeLog(12), a save updates log 12, while with the initial -1 a
        // new log is created.
        if (BusinessIdEntity.isValidId(timeLogId)) return timeLogRepo.updateTimeLog(timeLogId, createPayload)
        return timeLogRepo.createTimeLog(createPayload)
    }

    override fun callbackKeyOf(entityId: Long): String {
        return ("time_log_editor-${entityId}")
    }

    override fun setTimerRunning(timerRunning: Boolean) {
        val draftTimeLog = currentDraft.copy(isBillable = timerRunning)
        applyProjectAndTask(draftTimeLog)
        currentDraft = draftTimeLog
    }

    override fun getEntityRequest(entityId: Long): DataRequest.DataRequestBuilder<TimeLog> {
        return getTimeLog(entityId)
    }

    protected fun getTimeLog(timeLogId: Long): DataRequest.DataRequestBuilder<TimeLog> {
        return timeLogRepo.getTimeLog(timeLogId)
    }

    /**
     * Runs after setEntityId or setParentId changes an id. A plain copy carrying the new ids
     * replaces the draft.
     */
    override fun updateDraft() {
        val draftTimeLog = currentDraft.copy()
        applyProjectAndTask(draftTimeLog)
        currentDraft = draftTimeLog
    }

    override fun buildSaveRequest(entity: DraftTimeLog): DataRequest.DataRequestBuilder<Long> {
        return createTimeLog(entity)
    }

    override fun setNote(note: String?) {
        val draftTimeLog = currentDraft.copy(description = note)
        applyProjectAndTask(draftTimeLog)
        currentDraft = draftTimeLog
    }

    /**
     * A null date falls back to the draft's current-or-default value for that end, so
     * setDateRange(null, end) changes only the end time.
     */
    override fun setDateRange(startDate: Date?, endDate: Date?) {
        val draftTimeLog = currentDraft.copy(
            startTime = startDate ?: currentDraft.currentStartTimeOrDefault,
            endTime = endDate ?: currentDraft.currentEndTimeOrDefault
        )
        applyProjectAndTask(draftTimeLog)
        currentDraft = draftTimeLog
    }

    override fun createEmptyDraft(): DraftTimeLog {
        return DraftTimeLog()
    }
}
