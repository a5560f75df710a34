/*
 * Stores comment drafts by handing the shared DraftStore and the DraftComment class token to
 * BaseDraftStore. toDraftKey wraps each plain string key in a CommentDraftKey.
 */
package app.drafts

import app.comments.params.DraftComment2
import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import com.zalvalin.projects.business.entity.comment.creator.DraftComment
import com.zalvalin.projects.data.draft.storage.entity.CommentDraftKey
import com.zalvalin.projects.data.draft.storage.entity.DraftKey

class DraftCommentStore(
    draftsRepo: DraftStore,
) : BaseDraftStore<DraftComment>(
        store = draftsRepo,
        type = DraftComment::class.java,
    ),
    DraftComment2 {
    override fun toDraftKey(key: String): DraftKey {
        return CommentDraftKey(key)
    }
}
