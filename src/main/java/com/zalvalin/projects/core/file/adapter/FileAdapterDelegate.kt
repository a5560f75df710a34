/*
 * Adapts FileUiModel items into swipeable rows inflated from item_file, giving each view holder
 * the image loader and two dimension resources. Subclasses resize the rows by overriding the two
 * protected getters, which createViewHolder reads again for every new holder.
 */
package com.zalvalin.projects.core.file.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.AppLayouts
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.model.FileUiModel

open class FileAdapterDelegate(private val imageDownloader: ImageLoader,
                               clickListener: SwipeableItemAdapter.OnItemEventListener<FileUiModel>?)
  : SwipeableItemAdapter<FileUiModel, FileViewHolder>(clickListener) {

  override fun getLayoutRes() = AppLayouts.item_file

  protected open fun getCellLayoutId() = AppDimens.file_item_title_height

  protected open fun getRowLayoutId() = AppDimens.file_item_size

  public override fun getItemId(item: FileUiModel) = item.id

  override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
    // Argument order matters: the row dimension becomes the square item size and the cell
    // dimension becomes the title height, matching FileViewHolder's constructor.
    return FileViewHolder(itemView, getRowLayoutId(), getCellLayoutId(), imageDownloader)
  }
}
