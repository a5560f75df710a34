/*
 * Edits the description of a task draft through the shared draft editor base. extractText and
 * withText read and replace only the description of a DraftTask, and copy keeps the other fields.
 * Sending waits for the view's send animation before it updates the view.
 */
package com.zalvalin.projects.core.draft.text

import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.editor.DraftEditorPresenter
import com.zalvalin.projects.core.editor2.InputTextView
import com.zalvalin.projects.core.util.HapticFeedbackController
import app.task.list.detail.TaskDetailView

class DescriptionDraftPresenter(
    hapticFeedbackManager: HapticFeedbackController,
    restoreDraftStatePresenter: DraftCallback,
    private val draftInteractor: TaskDetailView) : DraftEditorPresenter<DraftTask>(hapticFeedbackManager, restoreDraftStatePresenter, draftInteractor) {

    override fun getInitialDraft() = DraftTask()

    /**
     * The view must be an InputTextView, or the cast throws. The sent text becomes the view's
     * title only after the send-button animation completes.
     */
    override fun doSend(text: CharSequence) {
        (view as InputTextView).setOnSendButtonAnimationCompletedListener {
            (view as InputTextView).setTitle(text)
        }
    }

    override fun extractText(draftEntity: DraftTask): CharSequence? {
        return draftEntity.description
    }

    override fun withText(draftEntity: DraftTask, text: CharSequence): DraftTask {
        // Returns a new DraftTask, so the draft that is passed in keeps its old description.
        return draftEntity.copy(description = text)
    }

    override fun restoreViewState() {
        // Restoring this editor resets the draft's description.
        draftInteractor.resetDescription()
    }

}
