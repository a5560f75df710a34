/*
 * Shows one file thumbnail and hands all drawing to a ThumbnailBinder built from the row's
 * thumbnail, icon and action views. bind passes each FileThumbnail to that binder, and detaching
 * the row view unbinds it. Taps on the more button, the thumbnail and the action area all run one
 * callback. As an ImageTarget, the holder exposes the thumbnail view for image loading.
 */
package com.zalvalin.projects.core.file.detail.view.preview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.fresco.controller.ImageLoader
import com.google.android.material.button.MaterialButton
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.ViewAttachStateListener
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.file.details.model.FileThumbnail
import com.zalvalin.projects.core.file.thumbnail.view.ThumbnailBinder
import com.zalvalin.projects.core.image.ImageLoader.ImageTarget
import com.zalvalin.projects.core.util.findView

class FileItemViewHolder(
        itemView: View,
        imageDownloader: ImageLoader,
        private val clickListener: () -> Unit
) : ItemViewHolder<FileThumbnail>(itemView), ImageTarget {
    private val moreButton = findView<MaterialButton>(R.id.more_button)
    private val thumbnailView = findView<ImageView>(R.id.thumbnail)
    private val actionContainer = findView<ViewGroup>(R.id.action_container)
    private val iconView = findView<ImageView>(R.id.icon)
    private val iconContainer = findView<ViewGroup>(R.id.icon_container)
    /**
     * Must stay below the four findView lookups, because property initializers run in declaration
     * order and this binder takes those views as arguments.
     */
    private val previewHelper = ThumbnailBinder(itemView.context.theme, actionContainer, iconContainer, iconView, thumbnailView, imageDownloader, true)

    init {
        // One listener instance serves all three views and ignores which view was clicked.
        val clickAction = View.OnClickListener {
            clickListener()
        }
        moreButton.setOnClickListener(clickAction)
        thumbnailView.setOnClickListener(clickAction)
        actionContainer.setOnClickListener(clickAction)
        // Releases the bound preview once the item view is detached
        itemView.addOnAttachStateChangeListener(ViewAttachStateListener(onDetached = { _ ->
            previewHelper.unbind()
        }))
    }

    override fun getImageView(): ImageView {
        return thumbnailView
    }

    override fun bind(uiModel: FileThumbnail) {
        previewHelper.bind(uiModel)
    }
}
