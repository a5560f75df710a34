/*
 * Edits the title of a task draft through the shared draft editor base, and also serves as an
 * InputView. extractText and withText read and replace only the title of a DraftTask, and copy
 * keeps the other fields.
 */
package com.zalvalin.projects.core.draft.text

import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.editor.DraftEditorPresenter
import com.zalvalin.projects.core.editor2.InputTextView
import com.zalvalin.projects.core.editor2.InputView
import com.zalvalin.projects.core.util.HapticFeedbackController
import app.task.list.detail.TaskDetailView

class TitleDraftPresenter(hapticFeedbackManager: HapticFeedbackController,
                          restoreDraftStatePresenter: DraftCallback,
                          private val draftInteractor: TaskDetailView
) : DraftEditorPresenter<DraftTask>(hapticFeedbackManager, restoreDraftStatePresenter, draftInteractor), InputView {

    override fun getInitialDraft() =
        DraftTask()

    override fun canSend(text: CharSequence?): Boolean {
        // Null, empty or whitespace-only text, such as "  ", cannot be sent, but any text with one
        // visible character can.
        return text?.isNotBlank() ?: false
    }

    override fun doSend(text: CharSequence) {
        (view as InputTextView).setOnSendButtonAnimationCompletedListener {
            (view as InputTextView).setTitle(text)
        }
    }

    override fun extractText(draftEntity: DraftTask): CharSequence? {
        return draftEntity.title
    }

    override fun withText(draftEntity: DraftTask, text: CharSequence): DraftTask {
        return draftEntity.copy(title = text)
    }

    override fun setHint(text: CharSequence) {
        // The InputView hint is handed on to the inherited sendMessage.
        sendMessage(text)
    }

    override fun restoreViewState() {
        // Unlike the description editor, restoring this one resets the draft's title.
        draftInteractor.resetTitle()
    }

}
