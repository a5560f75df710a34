/*
 * Adapts FileListItemUiModel items to FileItemViewHolder rows inflated from the file list item
 * layout. The item click callback goes to the base adapter, and every holder gets the shared image
 * loader.
 */
package com.zalvalin.projects.core.file.list.view.g

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.browser.sort.FileListItemUiModel

class FileItemAdapter(
    private val imageDownloader: ImageLoader,
    onItemClick: (FileListItemUiModel) -> Unit
) :
    SwipeableItemAdapter<FileListItemUiModel, FileItemViewHolder>(onItemClick) {

    override fun getLayoutRes(): Int = ResourceIds2.fileListItem

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return FileItemViewHolder(imageDownloader, itemView)
    }
}
