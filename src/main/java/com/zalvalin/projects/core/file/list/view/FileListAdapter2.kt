/*
 * Adapts a list of FileListModel rows to FileListItemViewHolder, each of which shows one
 * horizontal list of files. Every holder it creates gets the same scroll-state cache, image loader
 * and file click callback. The base adapter gets null instead of a row click handler, so only
 * clicks on the files reach the caller.
 */
package com.zalvalin.projects.core.file.list.view

import android.view.View
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.file.model.FileUiModel

open class FileListAdapter2(
    private val scrollContainer: ParcelableStateCache,
    private val imageDownloader: ImageLoader,
    protected val onFileClickedListener: (FileUiModel) -> Unit
) : SwipeableItemAdapter<FileListModel, FileListItemViewHolder>(null) {

    override fun getLayoutRes(): Int = ResourceIds2.fileContainerItem

    override fun createViewHolder(itemView: View): FileListItemViewHolder {
        return FileListItemViewHolder(
            itemView, onFileClickedListener, scrollContainer, imageDownloader
        )
    }

    /**
     * The model id is used as the row id, the same key the holder uses to store its scroll state.
     */
    override fun getItemId(item: FileListModel): Long {
        return item.id
    }
}
