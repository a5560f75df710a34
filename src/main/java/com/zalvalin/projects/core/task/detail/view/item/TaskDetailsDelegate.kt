/*
 * Creates the header row of the task detail screen from the header layout. It holds the renderer,
 * the image loader and every optional callback, so each new TaskDetailsViewHolder gets the same
 * set. No item listener reaches the base adapter, and all taps go through these callbacks.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.task.TaskDatesView
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader

internal class TaskDetailsDelegate(
    private val markdownRenderer: HtmlAdapter<TaskDetailHeader>,
    private val imageDownloader: ImageLoader,
    private val onDescriptionClick: (() -> Unit)?,
    private val datesListener: TaskDatesView.OnDateClickListener?,
    private val ownerClickListener: View.OnClickListener?,
    private val onAttachClick: (() -> Unit)?,
    private val onLinkClick: (() -> Unit)?,
    private val onMenuClick: (() -> Unit)?,
    private val onRemoveClick: (() -> Unit)?,
    private val onDeleteClick: (() -> Unit)?


) : SwipeableItemAdapter<TaskDetailHeader, TaskDetailsViewHolder>(null) {

    override fun getLayoutRes(): Int = R.layout.item_task_detail_root

    override fun createViewHolder(itemView: View): TaskDetailsViewHolder {
        // Arguments are passed by position, and the holder names its parameters differently, so
        // the order here alone decides which tap fires which callback. For example,
        // onDescriptionClick becomes the holder's onTitleClick.
        return TaskDetailsViewHolder(
            itemView,
            markdownRenderer,
            imageDownloader,
            onDescriptionClick,
            datesListener,
            ownerClickListener,
            onAttachClick,
            onLinkClick,
            onMenuClick,
            onRemoveClick,
            onDeleteClick
        )
    }
}
