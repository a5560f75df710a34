/*
 * Compact variant of the file adapter delegate that keeps the same layout and image loading but
 * swaps in the compact dimension resources for item size and title height, and requires a non-null
 * listener.
 */
package com.zalvalin.projects.core.file.adapter

import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.model.FileUiModel

class FileItemDelegate(imageDownloader: ImageLoader,
                       clickListener: SwipeableItemAdapter.OnItemEventListener<FileUiModel>)
  : FileAdapterDelegate(imageDownloader, clickListener) {

  override fun getRowLayoutId() = AppDimens.file_item_size_compact

  override fun getCellLayoutId() = AppDimens.file_item_title_height_compact
}
