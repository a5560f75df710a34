/*
 * Supplies the file result layout to the swipeable adapter and creates FileSearchViewHolder rows
 * that all receive the same ImageLoader given here, so thumbnails for every row load through one
 * loader; clicks go to the callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.SearchResultFileListItemBinding
import com.zalvalin.projects.core.search.items.FileSearchItem

class FileSearchAdapter(private val imageDownloader: ImageLoader,
        onItemClick: (item: FileSearchItem) -> Unit
) : SwipeableItemAdapter<FileSearchItem, FileSearchViewHolder>(onItemClick) {
    override fun getLayoutRes(): Int = R.layout.search_result_file_list_item
    override fun createViewHolder(itemView: View): FileSearchViewHolder {
        val binding = SearchResultFileListItemBinding.bind(itemView)
        return FileSearchViewHolder(binding, imageDownloader)
    }
}
