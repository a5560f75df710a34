/*
 * Supplies the file-list row of the task detail screen, inflating the files layout and creating
 * one FileListViewHolder per row.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.detail.row.FilesDetail

internal class FileItemDelegate(
    private val imageDownloader: ImageLoader,
    private val clickListener: (FileUiModel) -> Unit
) : SwipeableItemAdapter<FilesDetail, FileListViewHolder>(null) {

    override fun getLayoutRes(): Int = R.layout.item_task_detail_files

    override fun createViewHolder(itemView: View): FileListViewHolder {
        // Each holder receives the shared image loader and the file callback, because the base
        // adapter was given a null item listener.
        return FileListViewHolder(itemView, imageDownloader, clickListener)
    }
}
