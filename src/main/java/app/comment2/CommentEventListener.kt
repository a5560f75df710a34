/*
 * Removes cached comments from the secondary list store on delete events, keying each item by
 * parent type and comment id.
 */
package app.comment2

import app.broadcast.BroadcastDispatcher
import app.cache.disk.ListStore
import app.cache.source.DeletableItemCache
import app.core.paging.PageItem
import app.events.AppEventType
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.data.comment.cache.entity.CommentKey

class CommentEventListener(
    eventManager: BroadcastDispatcher<AppEventType>,
    secondaryListCache: ListStore<CommentKey, *>
) : DeletableItemCache<CommentKey>(eventManager, secondaryListCache) {

    /**
     * Non-Comment items fail the cast with ClassCastException. Including parentType keeps equal
     * ids under different parents distinct, for example a task comment 5 and a file comment 5.
     */
    override fun getItemKey(item: PageItem): CommentKey {
        val comment: Comment = item as Comment
        return CommentKey(comment.parentType, comment.id)
    }

}
