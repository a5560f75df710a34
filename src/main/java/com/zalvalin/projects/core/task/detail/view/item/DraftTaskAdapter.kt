/*
 * Adapter for editable draft subtask rows. The base gets a null item-event listener, and each
 * holder gets the send and focus callbacks.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.subtasks.model.DraftSubtask

class DraftTaskAdapter(
    private val onTaskSendAction: (DraftSubtask) -> Boolean,
    private val onDraftTaskFocused: (DraftSubtask) -> Unit
) : SwipeableItemAdapter<DraftSubtask, DraftTaskViewHolder>(
    null
) {

    override fun getLayoutRes(): Int = LayoutIds.draftTaskItem

    override fun createViewHolder(itemView: View): DraftTaskViewHolder =
        DraftTaskViewHolder(itemView, onTaskSendAction, onDraftTaskFocused)
}
