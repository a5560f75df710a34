/*
 * Inflates task_list_item rows and binds each one to a TaskItemViewHolder. Row events go to the
 * click listener given to the swipeable base class, while taps on a row's check mark go separately
 * to the CheckMarkListener.
 */
package com.zalvalin.projects.core.task.list.view.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.TaskListItemBinding
import com.zalvalin.projects.core.task.item.TaskItem

class TaskItemAdapter(
        clickListener: SwipeableItemAdapter.OnItemEventListener<TaskItem>,
        private val checkMarkListener: CheckMarkListener) : SwipeableItemAdapter<TaskItem, TaskItemViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.task_list_item

    /**
     * Every holder shares the one checkMarkListener; which item it reports is fixed by the holder
     * each time it binds.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = TaskListItemBinding.bind(itemView)
        return TaskItemViewHolder(binding, checkMarkListener)
    }

    override fun getItemId(item: TaskItem) = item.id

    interface CheckMarkListener {
        fun onCheckMarkClick(item: TaskItem)
    }
}
