/*
 * Holds one file cell: it finds the icon, thumbnail, title and thumbnail container views, sizes
 * the cell from two dimension resources and hands thumbnail display to a ThumbnailBinder. Sizes
 * are fixed once in the constructor, so bind only pushes the model to the binder and sets the
 * title text. Detaching the item view unbinds the binder.
 */
package com.zalvalin.projects.core.file.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.ViewAttachStateListener
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.file.thumbnail.view.ThumbnailBinder
import com.zalvalin.projects.core.util.findView

class FileViewHolder(itemView: View,
                     @DimenRes itemSizeRes: Int,
                     @DimenRes titleHeightRes: Int,
                     imageDownloader: ImageLoader)
  : ItemViewHolder<FileUiModel>(itemView) {

  private val iconView: ImageView = findView(ResourceIdConstants.file_icon)
  private val thumbnailView: ImageView = findView(ResourceIdConstants.file_thumbnail)
  private val titleView: TextView = findView(ResourceIdConstants.file_name)
  private val containerView: ViewGroup = findView(ResourceIdConstants.thumbnail_container)
  private val binder: ThumbnailBinder

  init {
    val context = itemView.context
    val theme = context.theme
    // The icon view is passed twice, so both icon slots of the binder refer to the same ImageView.
    binder = ThumbnailBinder(theme, containerView, iconView, iconView, thumbnailView, imageDownloader)
    applyItemSize(itemSizeRes)
    bindTitleHeight(titleHeightRes)
    // The listener is registered once per holder, so binder.unbind runs on every detach from the
    // window, not only when the holder is recycled.
    itemView.addOnAttachStateChangeListener(ViewAttachStateListener(onDetached = { binder.unbind() }))
  }

  private fun bindTitleHeight(titleHeightRes: Int) {
    val resources = resources
    val height = resources.getDimensionPixelSize(titleHeightRes)
    titleView.layoutParams.apply { this.height = height }.run(titleView::setLayoutParams)
    // The title height is reused as the thumbnail's bottom margin; for example, a 40px title gives
    // the thumbnail a 40px bottom margin while its other margins stay as they were.
    applyThumbnailMargin(height)
  }

  private fun applyItemSize(@DimenRes itemSizeRes: Int) {
    val resources = resources
    val itemSize = resources.getDimensionPixelSize(itemSizeRes)
    // Width and height take the same dimension, so every cell is square.
    itemView.layoutParams.apply { height = itemSize;width = itemSize }.run(itemView::setLayoutParams)
  }

  private fun applyThumbnailMargin(margin: Int) {
    // The cast requires margin-capable layout params on the thumbnail; any other params type
    // throws ClassCastException here.
    val params = thumbnailView.layoutParams as ViewGroup.MarginLayoutParams
    params.apply { setMargins(leftMargin, topMargin, rightMargin, margin) }.run(thumbnailView::setLayoutParams)
  }

  public override fun bind(uiModel: FileUiModel) {
    binder.bind(uiModel)
    titleView.setText(uiModel.fileName)
  }
}
