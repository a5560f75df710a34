/*
 * Adapts task list items to the swipeable item adapter: it supplies the row layout, wraps each
 * inflated row in a TaskListItemViewHolder and keys each item by its id.
 */
package com.zalvalin.projects.core.tasklist.list.view.item

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.tasklist.model.TaskListItem

internal class TaskListAdapter(clickListener: SwipeableItemAdapter.OnItemEventListener<TaskListItem>)
    : SwipeableItemAdapter<TaskListItem, TaskListItemViewHolder>(clickListener) {

    override fun getLayoutRes() = R.layout.tasklist_list_item

    override fun createViewHolder(itemView: View) = TaskListItemViewHolder(itemView)

    override fun getItemId(item: TaskListItem) = item.id

}
