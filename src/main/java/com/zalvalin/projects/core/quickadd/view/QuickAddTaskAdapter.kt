/*
 * Supplies the row view for each TaskItem in the quick-add list. The stable id is TaskItem.id, and
 * each row inflates quick_add_task_item. Every holder it creates gets the same five constructor
 * callbacks, so all rows report their events through one shared set of functions.
 */
package com.zalvalin.projects.core.quickadd.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.tasklists.TaskItem

class QuickAddTaskAdapter(
    private val onReturnKeyPressed: (TaskItem) -> Unit,
    private val onFocusFound: (TaskItem) -> Unit,
    private val onTaskDeleteButtonClicked: (TaskItem, Boolean) -> Unit,
    private val onTaskTitleEdited: (TaskItem, String) -> Unit,
    private val onTextPasted: (TaskItem, List<String>) -> Unit
) : SwipeableItemAdapter<TaskItem, QuickAddTaskViewHolder>(null) {
    
    override fun getItemId(item: TaskItem): Long = item.id
    
    override fun getLayoutRes(): Int = R.layout.quick_add_task_item
    
    /**
     * The adapter's onFocusFound is passed in the holder's onFocusLost slot, so it runs when a
     * row's title input loses focus.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return QuickAddTaskViewHolder(
            itemView, onReturnKeyPressed, onFocusFound,
            onTaskDeleteButtonClicked, onTaskTitleEdited, onTextPasted
        )
    }
    
}
