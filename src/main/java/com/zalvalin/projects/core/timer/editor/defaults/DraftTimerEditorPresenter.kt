/*
 * Connects the timer draft editor to the shared draft presenter base. It supplies a single
 * listener, forwards a selected detail id to the editor as the timer id, and handles the editor's
 * callbacks. Saving a changed draft goes through a confirmation dialog, and a received timer id is
 * returned to the view as an editor result.
 */
package com.zalvalin.projects.core.timer.editor.defaults

import app.timer.contract.TimerSyncContract
import app.timer.draft.TimerDraftEditor
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.timetracking.timer.editor.TimeEntryEditorCallbacks
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.time.common.editor.base.BaseTimeDraftPresenter
import com.zalvalin.projects.core.timer.editor.result.TimerEditorResult
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController
import view.callback.DialogHost

class DraftTimerEditorPresenter(private val restoreDraftStatePresenter: DraftCallback, private val editProjectsTimerInteractor: TimerDraftEditor, defaultsPresenter: DetailEditorRecord, hapticFeedbackManager: HapticFeedbackController, analytics: DraftActions) : BaseTimeDraftPresenter<TimeEntryEditorCallbacks, TimerSyncContract, DraftProjectsTimer, ProjectsTimer, TimerDraftEditor.DraftEditorListener>(restoreDraftStatePresenter, editProjectsTimerInteractor, defaultsPresenter, hapticFeedbackManager, analytics), DetailEditorListener {
    /**
     * Created once, so createListener hands the base the same instance on every call.
     */
    private val draftListener:TimerDraftEditor.DraftEditorListener = DraftTimerListener()

    override fun createListener()=draftListener

    override fun onDetailChanged(id: Long) {
        // The selected detail's id becomes the timer id the editor works on.
        editProjectsTimerInteractor.setTimerId(id)
    }

    private inner class DraftTimerListener : DraftSenderCallback(StringIds.timer_save_error), TimerDraftEditor.DraftEditorListener {
        override val presenter: DialogController
            get() = requireView()

        override fun showSendConfirmation() {
        }

        override fun onResultReceived(timerId: Long) {
            // Hands the saved timer id back to the view wrapped in TimerEditorResult.
            requireView().updateResult(-1, TimerEditorResult(timerId))
        }

        override fun saveDraft(draft: DraftProjectsTimer) {
            // Nothing happens when the draft callback reports no changes; otherwise onDraftChanged
            // runs only if the user confirms the restore dialog.
            if (restoreDraftStatePresenter.hasChanges()) {
                requireView().showDialog(StringIds.restore_draft_title,
                        StringIds.restore_draft_message, object : DialogHost.DialogAction {
                    override fun run() {
                        onDraftChanged(draft)
                    }
                })
            }
        }
    }
}
