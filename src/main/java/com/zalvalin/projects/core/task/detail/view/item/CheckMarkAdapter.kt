/*
 * Adapter for subtask rows. It passes the row-event listener to SwipeableItemAdapter and gives
 * each CheckMarkViewHolder the separate check-mark callback.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.subtasks.model.Subtask

class CheckMarkAdapter(
    onItemClick: SwipeableItemAdapter.OnItemEventListener<Subtask>,
    private val onCheckMarkClick: (Subtask) -> Unit
) : SwipeableItemAdapter<Subtask, CheckMarkViewHolder>(
    onItemClick
) {

    override fun getLayoutRes(): Int = LayoutIds.subtaskItem

    override fun createViewHolder(itemView: View): CheckMarkViewHolder {
        return CheckMarkViewHolder(itemView, onCheckMarkClick)
    }
}
