/*
 * Shows a TaskListsItem as a layout whose LinearLayout gets one TextView per task list, rebuilt on
 * each bind.
 */
package com.zalvalin.projects.core.milestone.detail.view.delegates

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.milestone.detail.model.TaskListsItem

/**
 * The milestone's task lists, one text row each.
 */
internal class TaskListsDelegate :
    SwipeableItemAdapter<TaskListsItem, TaskListsDelegate.Holder>() {

    override fun getLayoutRes() = R.layout.milestone_task_lists_row

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = Holder(itemView)

    inner class Holder(itemView: View) : ItemViewHolder<TaskListsItem>(itemView) {
        private val rows = itemView.findViewById<LinearLayout>(R.id.task_lists)

        override fun bind(uiModel: TaskListsItem) {
            // Holders are reused, so the previous item's rows are cleared first; without this,
            // names from the earlier item would stay and new ones would be appended after them.
            rows.removeAllViews()
            uiModel.taskLists.forEach { row ->
                rows.addView(TextView(context).apply {
                    text = row.info.name
                    // setPadding takes pixels, so this is 16 px above and below each name.
                    setPadding(0, 16, 0, 16)
                })
            }
        }
    }
}
