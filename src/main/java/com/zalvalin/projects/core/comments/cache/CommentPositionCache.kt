/*
 * Finds the adapter position of a comment by id, or with the default id 0 the first item after the
 * comments container row. positionOf checks the map first and otherwise scans the adapter, logs a
 * warning when nothing is found, and stores the result. attach registers the observer that empties
 * the map whenever the adapter's data changes, so it must be called before cached positions can be
 * relied on.
 */
package com.zalvalin.projects.core.comments.cache

import androidx.collection.ArrayMap
import com.zalvalin.projects.core.common.view.adapter.DataSetChangeObserver
import com.zalvalin.projects.core.task.item.TaskSection
import app.ui.adapter.base.TypedRecyclerAdapter
import app.observable.Identifiable
import timber.log.Timber

class CommentPositionCache {

    private val clearCallback: DataSetChangeObserver = DataSetChangeObserver {
        positions.clear()
    }
    /**
     * Seeded with 0 → -1, but cachedPosition treats -1 as a miss, so the default lookup still
     * scans.
     */
    private val positions: MutableMap<Long, Int> = ArrayMap<Long, Int>().apply { put(0L, -1) }

    private fun putPosition(
        id: Long,
        position: Int
    ) {
        positions.put(id, position)
    }

    private fun indexOfComment(
        adapter: TypedRecyclerAdapter,
        id: Long
    ): Int {
        var commentIndex = -1
        val count = adapter.itemCount
        // Runs one index past the end; an IndexOutOfBoundsException from that call becomes null in
        // findUiModelAt.
        repeat(count + 1) {
            val uiModel = findUiModelAt(adapter, it)
            if (uiModel != null) {
                // With id 0, the first item found after the container wins: for [title, container
                // at 1, comment at 2], index 1 sets commentIndex and index 2 is returned.
                if (commentIndex != -1 && id == 0L) {
                    return it
                }
                if (uiModel.id == commentsContainerId) {
                    commentIndex = it
                }
                if (uiModel.id == id) {
                    return it
                }
            }
        }

        // No exact match: this is the container position as a fallback, or -1 when there is no
        // container.
        return commentIndex
    }

    private fun cachedPosition(id: Long): Int? = positions[id]?.takeIf { it != -1 }

    private fun checkPosition(position: Int) {
        if (position == -1) {
            Timber.w(
                IllegalStateException(
                    "Neither comment section header nor latest comment position found"
                ),
                "Neither comment section header nor latest comment position found"
            )
        }
    }

    private fun findUiModelAt(
        adapter: TypedRecyclerAdapter,
        position: Int
    ): Identifiable? = try {
        adapter.getItem(position) as Identifiable
    } catch (e: ClassCastException) {
        // This occurs if the item at this position is non-null but not assignable to UiModel
        throw IllegalArgumentException(
            "Trying to find the position of a comment that was not a UiModel"
        )
    } catch (e: IndexOutOfBoundsException) {
        // This occurs if the current position is greater than the number of items presented
        null
    }

    fun positionOf(
        adapter: TypedRecyclerAdapter,
        id: Long = 0L
    ): Int {
        return cachedPosition(id) ?: indexOfComment(adapter, id).also {
            checkPosition(it)
            // A -1 result is stored too, but cachedPosition ignores it, so the next call scans
            // again.
            putPosition(id, it)
        }
    }

    fun attach(adapter: TypedRecyclerAdapter) {
        adapter.registerAdapterDataObserver(clearCallback)
    }

    private companion object {
        val commentsContainerId = TaskSection.COMMENTS_CONTAINER.stableId()
    }
}
