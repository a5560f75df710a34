/*
 * Supplies rows for existing tasks. Each row view is bound to a PersonalTaskListItemBinding and
 * wrapped in a TaskTitleHolder that gets the check mark, link, focus, title change and next-focus
 * callbacks. Item events go to the given click listener.
 */
package com.zalvalin.projects.core.task.personal.view.draft

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.PersonalTaskListItemBinding
import com.zalvalin.projects.core.personaltask.model.TaskUiModel

/**
 * AdapterDelegate implementation to maintain the UI for a task.
 */
class TaskTitleAdapterDelegate(
    clickListener: SwipeableItemAdapter.OnItemEventListener<TaskUiModel>,
    private val checkMarkClickListener: (TaskUiModel) -> Boolean,
    private val titleLinkClickListener: (String) -> Boolean,
    private val onTitleFocusChanged: (TaskUiModel, Boolean) -> Unit,
    private val onTitleChanged: (TaskUiModel, CharSequence) -> Unit,
    private val onFocusNextTask: (TaskUiModel) -> Unit
) : SwipeableItemAdapter<TaskUiModel, TaskTitleHolder>(clickListener, null) {

    override fun getLayoutRes(): Int = R.layout.personal_task_list_item

    /**
     * The stable id comes from timestamp when hasLocalId() is true and from id otherwise. For
     * example, a task with hasLocalId() true and timestamp 1700 gets 1700 whatever its id holds.
     */
    override fun getItemId(item: TaskUiModel): Long = if (item.hasLocalId()) item.timestamp else item.id

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = PersonalTaskListItemBinding.bind(itemView)
        // The focus callback is wrapped in a lambda that passes both arguments on unchanged.
        return TaskTitleHolder(
            itemView, binding, checkMarkClickListener, titleLinkClickListener,
            { task, hasFocus -> onTitleFocusChanged(task, hasFocus) },
            onTitleChanged, onFocusNextTask
        )
    }
}
