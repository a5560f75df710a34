/*
 * Supplies the list row for a draft task. It reuses the personal task row layout and builds a
 * DraftTaskHolder that gets the three callbacks unchanged. The adapter is created with no item
 * event listener.
 */
package com.zalvalin.projects.core.task.personal.view.draft

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask

/**
 * AdapterDelegate that enables the creation of new tasks in a view.
 */
class DraftTaskAdapterDelegate(
    private val onTaskSendAction: (DraftPersonalTask) -> Boolean,
    private val onDraftTaskFocused: (DraftPersonalTask) -> Unit,
    private val onFocusNextTask: (DraftPersonalTask) -> Unit,
) : SwipeableItemAdapter<DraftPersonalTask, DraftTaskHolder>(listener = null) {

    override fun getLayoutRes(): Int = R.layout.personal_task_list_item

    /**
     * Every new row gets the same callback instances that were passed to this delegate.
     */
    override fun createViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder = DraftTaskHolder(
        itemView, onTaskSendAction, onDraftTaskFocused, onFocusNextTask
    )
}
