/*
 * Presenter for composing a status, holding one DraftStatus that text edits, the send check and
 * persistence all share. Edits arrive through setHeader, and the draft is saved through the
 * interactor on save-state and on resume. reload posts the draft once the length check passes. The
 * DraftCallback bound in onInitComponents gets the interactor's results: a saved draft replaces
 * the current one, and data, clear or error outcomes arm a listener that resets the draft after
 * the send-button animation completes.
 */
package com.zalvalin.projects.core.list.sizes

import android.os.Bundle

import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.business.entity.status.creator.DraftStatus
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.list.TaskListItemView
import com.zalvalin.projects.core.list.TaskListView
import com.zalvalin.projects.core.sendanimation.SendAnimatedPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import app.interactor.params.DataParams
import app.status.draft.DraftStatusContract
import view.callback.DialogController
import view.callback.DialogController.ErrorCategory

class DraftStatusPresenter(createStatusInteractor: DraftStatusContract, hapticFeedbackManager: HapticFeedbackController) : SendAnimatedPresenter<TaskListItemView>(hapticFeedbackManager),
    TaskListView {

    private val interactor: DraftStatusContract = createStatusInteractor
    private var draft = DraftStatus()

    /**
     * The getter builds a new DraftCallback on every read; it is read only in onInitComponents, so
     * one instance is bound.
     */
    private val callback: DraftCallback
        get() = DraftCallback()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveDraft()
    }

    /**
     * Null or whitespace-only text both disable sending.
     */
    override fun isSendEnabled(): Boolean {
        val statusText = draft.statusText
        return statusText?.isNotBlank() ?: false
    }

    override fun onResume() {
        // Items are cleared before super.onResume runs, and the draft is saved after it.
        requireView().clearItems()
        super.onResume()
        saveDraft()
    }

    protected override fun onInitComponents() {
        bindInteractor(interactor, callback)
    }

    override fun onViewCreated(view: TaskListItemView) {
        super.onViewCreated(view)

        view.showProgress()
        view.showEmpty()
        setHeader(draft.statusText ?: "")
        setEnabled(false)
    }

    override fun reload() {
        // Negative remaining (text over the limit) gives Small and shows the too-long error, while
        // null or empty text gives Default and shows the empty error; only the other cases post
        // the draft.
        val remaining = CharLimit.create(draft.statusText)
        if (remaining is SizedListItemSmall) {
            showErrorMessage(StringIds.statusTooLongError)
        } else if (remaining is SizedListItemDefault) {
            showErrorMessage(StringIds.statusEmptyError)
        } else {
            super.reload()
            interactor.createStatus(draft)
        }
    }

    override fun onDraftChanged(draft: DraftStatus) {
        // The incoming draft becomes the shared draft, and showDraftText then writes its text back
        // into it through setHeader.
        this.draft = draft
        showDraftText()
    }

    fun saveDraft() {
        saveDraft(draft)
    }

    override fun saveDraft(draftEntity: DraftStatus) {
        interactor.saveDraft(draftEntity)
    }

    override fun setHeader(text: CharSequence) {
        // Assigns into the current draft object, so a draft received through onDraftChanged is
        // changed in place rather than copied.
        draft.statusText = text.toString()

        // Runs after the assignment so isSendEnabled reads the new text.
        updateSendButton()

        // The view position takes the remaining count and the column count takes the limit length.
        CharLimit.create(text.toString()).let { item ->
            requireView().setPosition(item.remaining)
            requireView().setColumnCount(item.length)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!requireView().isRtl) {
            requireView().hideEmpty()
        }
    }

    override fun onStop() {
        super.onStop()
        requireView().hideProgress()
    }

    override fun deleteDraft(initiatedByUser: Boolean) {
        interactor.deleteDraft(initiatedByUser)
        // Arms the listener so the local draft is reset once the send animation completes.
        setSendAnimationListener()
    }

    override fun onEntityUpdated(handled: Boolean, params: DataParams, entityTag: String) {
        // No-op
    }

    private fun showDraftText() {
        // With null text, the label and header are left unchanged, but the send button is still
        // refreshed.
        val statusText = draft.statusText
        statusText?.let {
            requireView().setLabel(it)
            setHeader(it)
        }
        updateSendButton()
    }

    private fun showErrorMessage(messageId: Int) {
        requireView().setCategory(ErrorCategory.CONTENT, messageId)
        requireView().hideSendButton()
        updateSendButton()
    }

    private fun setSendAnimationListener() {
        requireView().setOnSendButtonAnimationCompletedListener {
            // The draft is reset before showDraftText, so the view shows the fresh draft's text
            // rather than the sent one.
            resetDraft()
            showDraftText()
            requireView().onRetry()
            requireView().hideSendButton()
            requireView().refresh()
        }
    }

    private fun resetDraft() {
        draft = DraftStatus()
    }

    /**
     * Receives interactor results for this presenter, and routes error dialogs to the current view
     * through presenter.
     */
    private inner class DraftCallback : SendResultHandler<Unit, Status>(StringIds.statusPostError), DraftStatusContract.DraftStatusListener {

        override val presenter: DialogController
            get() = this@DraftStatusPresenter.requireView()

        override fun onData(data: Status, params: DataParams) {
            setSendAnimationListener()
        }

        override fun clear() {
            setSendAnimationListener()
        }

        override fun save(draft: DraftStatus) {
            onDraftChanged(draft)
        }

        override fun updateDraft(identifier: Unit, delay: Long) {
            // No-op
        }

        override fun showErrorWithParams(handled: Boolean, params: DataParams) {
            super.showErrorWithParams(handled, params)
            setSendAnimationListener()
        }
    }
}
