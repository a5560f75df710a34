/*
 * Supplies the storage key for the feedback draft, on top of AbstractDraftPresenter over a
 * FeedbackDraftEditor.
 */
package app.feedback.draft

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback

class DraftFeedbackInteractor(draftFeedbackRepo: app.feedback.draft2.FeedbackDraftEditor, eventManager: BroadcastDispatcher<AppEventType>) : AbstractDraftPresenter<DraftFeedback>(draftFeedbackRepo, eventManager), app.feedback.draft.DraftFeedbackCoordinator {
    private val draftKey = "draft_key_feedback"
    /**
     * The key is fixed, so only one feedback draft slot exists.
     */
    override fun entityKey(): String {
        return draftKey
    }
}
