/*
 * Supplies the tasks header row to the list: it names the header layout, wraps the inflated view's
 * binding in a MyDayTasksHeaderViewHolder, and reports the header model's id as the item id.
 */
package com.zalvalin.projects.core.myday.view.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.binding.MydayTasksHeaderViewBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.myday2.MyDayTasksHeader

/**
 * Null goes to the base adapter as the item event listener, so header rows get none.
 */
class MyDayTasksHeaderDelegate : SwipeableItemAdapter<MyDayTasksHeader, MyDayTasksHeaderViewHolder>(null) {

    override fun getLayoutRes(): Int {
        return ResourceIds2.myday_tasks_header_view
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = MydayTasksHeaderViewBinding.bind(itemView)
        return MyDayTasksHeaderViewHolder(binding)
    }

    override fun getItemId(item: MyDayTasksHeader): Long {
        return item.id
    }
}
