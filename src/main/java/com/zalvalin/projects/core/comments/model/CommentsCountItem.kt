/*
 * Base model for items that carry a comment count. It formats the count as localized plural text
 * and treats two items as the same tracked state only when both the id and the count match.
 */
package com.zalvalin.projects.core.comments.model

import android.content.res.Resources
import app.observable.ObservableModel
import com.zalvalin.projects.core.R

abstract class CommentsCountItem constructor(id: Long, private val commentCount: Int) : ObservableModel(id) {

    override fun isTracked(other: Any): Boolean {
        // This returns true only when other is a CommentsCountItem with the same id and the same
        // count, so a count change means the item is no longer tracked.
        return other is CommentsCountItem && id == other.id && commentCount == other.commentCount
    }

    fun getCommentsCountText(resources: Resources): String {
        // The count is passed twice. The first picks the plural form, and the second fills the
        // number into that string. A count of 1 selects the singular form.
        return resources.getQuantityString(
                getCountResId(),
                commentCount,
                commentCount
        )
    }

    /**
     * Subclasses can override this to use another plurals resource with the same count.
     */
    protected open fun getCountResId(): Int {
        return R.plurals.comments_count
    }

    open fun hasComments(): Boolean {
        return commentCount > 0
    }
}
