/*
 * Builds the storage key for a draft comment from a parent id, which setParentId must supply
 * before draftKey is called. The parent id starts at -1, and draftKey refuses that value.
 * entityKey returns the bare template, while draftKey fills the parent id into it.
 */
package app.comment.draft

import app.broadcast.BroadcastDispatcher
import app.comments.params.DraftComment2
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import com.zalvalin.projects.business.entity.comment.creator.DraftComment
import java.util.Locale

/***
 * Class that create draft entity key for specified parent
 */
class DraftCommentKeyStore(repo: DraftComment2, eventManager: BroadcastDispatcher<AppEventType>)
    : AbstractDraftPresenter<DraftComment>(repo, eventManager), DraftCommentCallback {

    /**
     * -1 means no parent has been set yet, and it is the value draftKey rejects.
     */
    private var parentId: Long = -1
    private val keyFormat: String = "key_draft_comment_parentId_%s"

    override fun draftKey(): String {
        // Throws IllegalArgumentException until setParentId has given a real parent id.
        require(getParentId() != -1L) { "Parent id needs to be specified on draft comment." }
        // With parent id 42, the %s placeholder is replaced and the key becomes
        // key_draft_comment_parentId_42.
        return String.format(Locale.US, keyFormat, getParentId())
    }

    override fun setParentId(parentId: Long) {
        this.parentId = parentId
    }

    override fun entityKey(): String = keyFormat

    fun getParentId(): Long {
        return parentId
    }
}
