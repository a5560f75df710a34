/*
 * Builds the list adapter and title text shared by the all-tasks and single-user fragments,
 * turning the adapter's row events into the two callbacks given at construction.
 */
package com.zalvalin.projects.core.task.list.global.view

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.pagination.view.adapter.ProgressItemBinder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.grouped.SectionHeaderBinder
import com.zalvalin.projects.core.common.view.grouped.SectionHeaderItem
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.task.list.view.item.TaskItemAdapter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder

class TaskListViewBinder(
  private val onItemClick: (task: TaskItem) -> Unit,
  private val onTaskCheckMarkClick: (task: TaskItem) -> Unit) {

  /**
   * Each item class maps to one binder: section headers, TaskWithContext task rows and
   * LoadingPlaceholder progress rows. All setup runs in `also` before the adapter is returned.
   */
  fun createAdapter(inflater: LayoutInflater, recyclerView: RecyclerView): TypedRecyclerAdapter =
    PaginatedTextFilterView(inflater, recyclerView)
      .also { adapter ->
        adapter.registerTypeAdapter(SectionHeaderItem::class.java, SectionHeaderBinder(R.layout.holder_section_header))
        adapter.registerTypeAdapter(TaskWithContext::class.java, TaskItemAdapter(
          object : SwipeableItemAdapter.OnItemEventListener<TaskItem> {
            // The position is dropped; only the task reaches the callback.
            override fun onItemEvent(position: Int, task: TaskItem) = onItemClick(task)
          },
          object : TaskItemAdapter.CheckMarkListener {
            override fun onCheckMarkClick(task: TaskItem) {
              onTaskCheckMarkClick.invoke(task)
            }
          }))
        adapter.registerTypeAdapter(LoadingPlaceholder::class.java, ProgressItemBinder())
        adapter.setDiffCallback(DiffCallback())
        // Set before the adapter is returned and attached, because RecyclerView.Adapter rejects
        // this change once it has registered observers.
        adapter.setHasStableIds(true)
      }

  fun buildTitle(context: Context, projectName: String, companyName: String): CharSequence =
    context.getString(R.string.project_with_company_name, projectName, companyName)

  fun shouldShowSwitcher() = false
}
