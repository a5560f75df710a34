package com.zalvalin.projects.core.feedback.creator.presenter

import android.app.Activity.RESULT_OK
import app.platform.domain.interactor.cache.draft.restore.listener.DraftListener
import app.feedback.DraftFeedbackView
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.draft.send.RestorableDraftPresenter
import com.zalvalin.projects.core.search.query.SearchContract
import com.zalvalin.projects.core.search.query.SearchResultView
import com.zalvalin.projects.core.util.HapticFeedbackController

class DraftFeedbackPresenter(private val interactor: DraftFeedbackView,
                             restoreDraftStatePresenter: DraftCallback,
                             hapticFeedbackManager: HapticFeedbackController,
                             analytics: DraftActions)
    : DraftSendPresenter<SearchResultView, Unit, DraftFeedback,  Unit, Any>(restoreDraftStatePresenter, interactor, hapticFeedbackManager, analytics), SearchContract {

    /**
     * Restore results come back through RestoreDraftCallback, which is given draft_restore_failed
     * as its failure message.
     */
    override fun onInitComponents() {
        bindInteractor(interactor, RestoreDraftCallback())
    }

    /**
     * The view is bound first so the restore started here has a view to report to.
     */
    override fun attachView(view: SearchResultView) {
        super.bindView(view)
        //Restoring at viewAttach
        interactor.setEnabled3(false)
    }

    override fun showDraft(draft: DraftFeedback) {
        // A draft with no body shows as an empty description rather than failing.
        view.setDescription(draft.body ?: "")
        updateSendButton()
    }

    override fun setSearchQuery(sequence: CharSequence?) {
        interactor.comment = sequence
    }

    /**
     * Every draft is labelled with the same fixed text, whatever the entity holds.
     */
    override fun getDraftText(draftEntity: DraftEntity) = "feedback"

    private inner class RestoreDraftCallback : RestorableDraftPresenter<SearchResultView, Unit, DraftFeedback,
            Unit, Any>.DraftSenderCallback(R.string.draft_restore_failed), DraftListener {

        /**
         * A successful restore reports RESULT_OK with no data Intent.
         */
        override fun onRestored(identifier: Unit) {
            view.updateResult(RESULT_OK, null)
        }

        override fun getPresenter() = view
    }
}
