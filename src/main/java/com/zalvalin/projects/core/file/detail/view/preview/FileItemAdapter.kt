/*
 * Adapter for file preview thumbnails: each row is inflated from item_file_preview and becomes a
 * FileItemViewHolder that gets this adapter's image loader and click callback.
 */
package com.zalvalin.projects.core.file.detail.view.preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.details.model.FileThumbnail

class FileItemAdapter(
        private val imageDownloader: ImageLoader,
        private val clickListener: () -> Unit
) : SwipeableItemAdapter<FileThumbnail, FileItemViewHolder>(null) {
    override fun getLayoutRes(): Int = R.layout.item_file_preview

    /**
     * Every holder receives the same no-argument callback, so a click does not report which
     * thumbnail was tapped.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return FileItemViewHolder(itemView, imageDownloader, clickListener)
    }
}
