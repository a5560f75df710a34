/*
 * Base presenter that keeps its draft in a DraftStore. The draft property reads the store on every
 * access, and the draft is saved back both when instance state is saved and when the view is
 * destroyed. The send button follows whether the store holds a draft. Finishing a send tracks the
 * draft text and deletes the draft. The inner DraftSenderCallback turns store events into a
 * redrawn draft, a refreshed send button or a confirmation dialog. getLabel binds the
 * DraftCallback.
 */
package com.zalvalin.projects.core.draft.send

import android.os.Bundle
import app.cache.draft.DraftStore
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.compose.SendButtonView
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.sendanimation.SendAnimatedPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogHost

abstract class RestorableDraftPresenter<ViewType, Identifier, Draft : DraftEntity, Entity, DraftListener : app.cache.draft.listener.DraftListener<Draft, Identifier, Entity>>(
    private val restoreDraftStatePresenter: DraftCallback,
    private val senderInteractor: DraftStore<Draft, Identifier, Entity, DraftListener>,
    private val analytics: DraftActions,
    hapticFeedbackManager: HapticFeedbackController
) : SendAnimatedPresenter<ViewType>(hapticFeedbackManager), com.zalvalin.projects.core.draft2.DraftListener<Draft> where ViewType : SendButtonView, ViewType : DialogHost {

    /**
     * Inner, so it can reach the presenter's draft, view and DraftCallback.
     */
    abstract inner class DraftSenderCallback(
            resultCode: Int
    ) : SendResultHandler<Identifier, Entity>(resultCode), app.cache.draft.listener.DraftListener<Draft, Identifier, Entity> {

        override fun onDraftDismissed() {
            // Passes the draft currently in the store, since this event has no draft argument.
            onDraftChanged(draft)
        }

        override fun setReadOnly(readOnly: Boolean) {
            updateSendButton()
        }

        /**
         * Shows the new draft first, then asks for confirmation when there are unsaved changes.
         */
        override fun showDraft(draft: Draft) {
            onDraftChanged(draft)
            showSendConfirmation()
        }

        protected open fun showSendConfirmation() {
            // send a track event if the screen requires confirmation
            if (restoreDraftStatePresenter.hasChanges()) {
                trackDraftSend()

                requireView().showDialog(StringIds.sendConfirmationTitle, StringIds.sendConfirmationMessage, DialogHost.DialogAction {
                    onSendComplete(true)
                })
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the draft to the store after the parent has written its state.
        pushDraftToSender()
    }

    /**
     * The send button is enabled only while the store reports a draft.
     */
    override fun isSendEnabled(): Boolean {
        return senderInteractor.hasDraft()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        pushDraftToSender()
    }

    override fun onViewCreated(view: ViewType) {
        super.onViewCreated(view)
        updateSendButton()
    }

    open fun pushDraftToSender() {
        senderInteractor.saveDraft(draft)
    }

    fun trackDraftSave() {
        // When getDraftText returns null, nothing is tracked; trackDraftSend below follows the
        // same rule through showError.
        getDraftText(draft)?.let {
            analytics.showMessage(it.toString())
        }
    }

    fun trackDraftSend() {
        getDraftText(draft)?.let {
            analytics.showError(it.toString())
        }
    }

    override fun reload() {
        // Without a draft, reload does nothing. Otherwise the parent reloads while the draft is
        // still in the store, and clearDraft runs only afterwards.
        if (!isSendEnabled()) return

        super.reload()

        senderInteractor.clearDraft()
    }

    /**
     * No copy is kept: each read asks the store, so changes there show up here at once.
     */
    protected val draft: Draft
        get() = senderInteractor.draft

    open fun onSendComplete(sendResult: Boolean) {
        // Track send complete and clear the Draft
        trackDraftSave()
        senderInteractor.deleteDraft(true)
    }

    /**
     * Subclasses supply the text sent to analytics; returning null skips tracking.
     */
    abstract fun getDraftText(draft: DraftEntity): String?

    override fun getLabel() {
        super.getLabel()
        // Binds the DraftCallback after the parent's getLabel has run.
        bindPresenter(restoreDraftStatePresenter)
    }
}
