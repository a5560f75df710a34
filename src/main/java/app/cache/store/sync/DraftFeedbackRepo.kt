/*
 * Binds the generic draft store to DraftFeedback entries. It maps each string key to a
 * FeedbackDraftKey, which keeps feedback drafts apart from drafts of other types.
 */
package app.cache.store.sync

import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.FeedbackDraftKey
import app.feedback.draft2.FeedbackDraftEditor

class DraftFeedbackRepo(draftsRepo: DraftStore):
        BaseDraftStore<DraftFeedback>(draftsRepo, DraftFeedback::class.java),
        FeedbackDraftEditor {

    override fun toDraftKey(key: String): DraftKey = FeedbackDraftKey(key)
}
