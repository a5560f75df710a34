/*
 * Adapter for plain text rows of task detail items. It inflates textItem, creates TextViewHolder
 * and passes the click listener to the base.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.task.detail2.TaskDetailItem

class TextAdapter(
    clickListener: SwipeableItemAdapter.OnItemEventListener<TaskDetailItem>
) : SwipeableItemAdapter<TaskDetailItem, TextViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = LayoutIds.textItem

    override fun createViewHolder(itemView: View): TextViewHolder {
        return TextViewHolder(itemView)
    }
}
