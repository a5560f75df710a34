/*
 * A FileListItemViewHolder that hides its whole row when the bound FileListModel has no files, and
 * supplies a plain FileItemDelegate built from the given image loader and listener.
 */
package com.zalvalin.projects.core.file.list.view

import android.view.View
import app.fresco.controller.ImageLoader
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.file.adapter.FileItemDelegate

class FileListViewHolder(
    itemView: View,
    onFileClickedListener: (FileUiModel) -> Unit,
    scrollContainer: ParcelableStateCache,
    imageDownloader: ImageLoader
) : FileListItemViewHolder(itemView, onFileClickedListener, scrollContainer, imageDownloader) {
    override fun bind(container: FileListModel) {
        // The base binding runs first, and the visibility toggle then applies to the whole item
        // view regardless of what the base class set. For example, a model with no files leaves
        // the row hidden.
        super.bind(container)
        itemView.setVisibleState(!container.hasNoFiles())
    }

    override fun createFileDelegate(
        imageDownloader: ImageLoader,
        clickListener: SwipeableItemAdapter.OnItemEventListener<FileUiModel>
    ): FileItemDelegate {
        return FileItemDelegate(
            imageDownloader,
            clickListener
        )
    }
}
