/*
 * Adapter delegate for task rows: it supplies the task list-item layout, builds a
 * MyDayTaskViewHolder from each inflated view's binding, and uses the model id as the item id. The
 * item event listener goes to the base adapter, while onTaskClick is handed to every view holder
 * it creates.
 */
package com.zalvalin.projects.core.myday.view.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.binding.MyDayTaskListItemBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.myday2.MyDayTaskUiModel

/**
 * @param onTaskClick called when the checkMark is clicked.
 */
class MyDayTaskDelegate(
        itemListener: SwipeableItemAdapter.OnItemEventListener<MyDayTaskUiModel>?,
        private val onTaskClick: ((MyDayTaskUiModel) -> Unit)?)
    : SwipeableItemAdapter<MyDayTaskUiModel, MyDayTaskViewHolder>(itemListener) {


    override fun getLayoutRes(): Int {
        return ResourceIds2.my_day_task_list_item
    }

    /**
     * Both callbacks may be null; with a null onTaskClick the holder's checkmark click does
     * nothing.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = MyDayTaskListItemBinding.bind(itemView)
        return MyDayTaskViewHolder(binding, onTaskClick)
    }

    override fun getItemId(item: MyDayTaskUiModel): Long {
        return item.id
    }
}
