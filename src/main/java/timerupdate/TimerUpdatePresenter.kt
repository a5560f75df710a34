package timerupdate

import app.projects.timer.TimerRepository
import app.projects.timer.payload.CreateProjectsTimerPayload
import app.projects.timer.payload.UpdateProjectsTimerPayload
import app.timer.TimerDeleter
import app.timer.contract.TimerSyncContract
import app.timer.draft.TimerDraftEditor
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.time.common.editor.base.BaseTimeDraftPresenter
import com.zalvalin.projects.core.timer.editor.defaults.DetailEditorRecord
import com.zalvalin.projects.core.util.HapticFeedbackController
import timeractions.TimerActionHost
import view.callback.DialogController

/**
 * Starts a timer from the time editor's draft: the picked project and task, then the typed
 * description and the billable flag, through the account's timers.
 */
class TimerUpdatePresenter(
    restoreDraftStatePresenter: DraftCallback,
    timerEditor: TimerDraftEditor,
    defaultsPresenter: DetailEditorRecord,
    hapticFeedbackManager: HapticFeedbackController,
    analytics: DraftActions,
    private val timers: TimerRepository
) : BaseTimeDraftPresenter<TimerUpdateView, TimerSyncContract, DraftProjectsTimer, ProjectsTimer, TimerDraftEditor.DraftEditorListener>(
    restoreDraftStatePresenter, timerEditor, defaultsPresenter, hapticFeedbackManager, analytics
), TimerActionHost {

    private val draftListener: TimerDraftEditor.DraftEditorListener = DraftTimerListener()

    override fun createListener() = draftListener

    /** The send button starts the timer, as the confirm button does. */
    override fun reload() = confirmTimer()

    override fun confirmTimer() {
        if (!checkProjectSelected()) return
        val timer = draft
        timers.createTimer(CreateProjectsTimerPayload(timer.projectId, timer.taskId.takeIf { Task.isValidId(it) }))
            .setSimpleSuccessCallback { started -> describe(started.id, timer) }
            .setErrorCallback { showSaveError() }
            .useDefaultContext()
            .execute()
    }

    /** A new timer takes only its project and task; its description and billable flag follow as an update. */
    private fun describe(timerId: Long, timer: DraftProjectsTimer) {
        timers.updateTimer(timerId, UpdateProjectsTimerPayload.fromDraft(timer))
            .setSimpleSuccessCallback { requireView().selectTimer(timerId) }
            .setErrorCallback { showSaveError() }
            .useDefaultContext()
            .execute()
    }

    private fun showSaveError() {
        requireView().makeSnackbarFromRes(StringIds.timer_save_error, Snackbar.LENGTH_LONG)
    }

    private inner class DraftTimerListener : DraftSenderCallback(StringIds.timer_save_error), TimerDraftEditor.DraftEditorListener {
        override val presenter: DialogController
            get() = requireView()

        override fun showSendConfirmation() {
        }

        override fun saveDraft(timer: DraftProjectsTimer) = onDraftChanged(timer)
    }

    companion object {
        /** A timer not yet started has none to load: the editor's timer loader stays idle. */
        @JvmStatic
        fun newTimerLoader(loader: TimerDeleter): TimerDeleter = object : TimerDeleter by loader {
            override fun setEnabled(enabled: Boolean) = Unit
        }
    }
}
