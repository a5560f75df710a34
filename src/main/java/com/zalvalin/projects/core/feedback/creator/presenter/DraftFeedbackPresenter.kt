/*
 * Presents a feedback draft: query text from the view is forwarded to the interactor as the
 * comment, and each draft change is shown as the description and refreshes the send button.
 * Interactor results arrive through the inner callback bound in onInitComponents. That callback
 * supplies the restore-failure message, uses the view as its dialog controller, and ends the
 * screen with RESULT_OK when a result arrives.
 */
package com.zalvalin.projects.core.feedback.creator.presenter

import android.app.Activity.RESULT_OK
import app.cache.draft.listener.DraftListener
import app.feedback.DraftFeedbackView
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import view.callback.DialogController
import com.zalvalin.projects.core.search.query.SearchContract
import com.zalvalin.projects.core.search.query.SearchResultView
import com.zalvalin.projects.core.util.HapticFeedbackController

class DraftFeedbackPresenter(private val interactor: DraftFeedbackView,
                             restoreDraftStatePresenter: DraftCallback,
                             hapticFeedbackManager: HapticFeedbackController,
                             analytics: DraftActions)
    : DraftSendPresenter<SearchResultView, Unit, DraftFeedback,  Unit, DraftListener<DraftFeedback, Unit, Unit>>(restoreDraftStatePresenter, interactor, hapticFeedbackManager, analytics), SearchContract {

    override fun onInitComponents() {
        bindInteractor(interactor, RestoreDraftCallback())
    }

    override fun onViewCreated(view: SearchResultView) {
        super.onViewCreated(view)
        //Restoring at viewAttach
        interactor.setEnabled(false)
    }

    override fun onDraftChanged(draft: DraftFeedback) {
        // A null body is shown as an empty description, so the view never receives null here.
        requireView().setDescription(draft.body ?: "")
        updateSendButton()
    }

    override fun setSearchQuery(sequence: CharSequence?) {
        interactor.setComment(sequence)
    }

    /**
     * Ignores the entity and always returns the same fixed text.
     */
    override fun getDraftText(draftEntity: DraftEntity) = "feedback"

    /**
     * Passes R.string.draft_restore_failed to DraftSenderCallback; being inner, it reaches the
     * presenter's current view through requireView on each call.
     */
    private inner class RestoreDraftCallback : DraftSenderCallback(R.string.draft_restore_failed),
            DraftListener<DraftFeedback, Unit, Unit> {

        override fun onResultReceived(result: Unit) {
            // A Unit result carries no data, so only RESULT_OK with a null data argument is handed
            // to the view.
            requireView().updateResult(RESULT_OK, null)
        }

        override val presenter: DialogController
            get() = requireView()
    }
}
