/*
 * Changes FileListAdapter2 only in which holder it creates: each row becomes a FileListViewHolder
 * built from this adapter's click callback, scroll-state cache and image loader.
 */
package com.zalvalin.projects.core.file.list.view

import android.view.View
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.file.model.FileUiModel

class FileListAdapter(
        private val scrollContainer: ParcelableStateCache,
        private val imageDownloader: ImageLoader,
        onFileClickedListener: (FileUiModel) -> Unit
) : FileListAdapter2(
        scrollContainer,
        imageDownloader,
        onFileClickedListener
) {
    override fun createViewHolder(itemView: View): FileListItemViewHolder {
        return FileListViewHolder(itemView, onFileClickedListener, scrollContainer, imageDownloader)
    }
}
