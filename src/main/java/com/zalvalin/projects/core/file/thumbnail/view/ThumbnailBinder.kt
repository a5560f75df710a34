/*
 * Shows either a file's thumbnail image or a type placeholder in a pair of views, loading the
 * image through ImageLoader and switching the views from the result callback. Each bind passes the
 * previous request to releaseDataSource, sets the placeholder icon and background, then either
 * requests the image or shows the placeholder. ImageCallback sends a loaded frame to onImageLoaded
 * and a failure to onImageLoadFailed. dataSource and currentUrl carry state between these steps,
 * and unbind clears both.
 */
package com.zalvalin.projects.core.file.thumbnail.view

import android.animation.LayoutTransition
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import app.fresco.controller.ImageLoader
import app.image.gif.FrameBitmapSubscriber
import com.zalvalin.projects.core.file.thumbnail.model.ThumbnailModel
import app.ui.util.setVisibleState

class ThumbnailBinder(
    private val theme: Resources.Theme,
    private val container: ViewGroup?,
    private val placeholderContainer: View,
    private val placeholderIcon: ImageView,
    private val thumbnailImage: ImageView,
    private val imageDownloader: ImageLoader,
    private val animateLayout: Boolean = false
) {

    /**
     * The request last started by requestImage, kept so that the next bind or unbind can release
     * it.
     */
    private var dataSource: DataSource<CloseableReference<CloseableImage>>? = null
    /**
     * The last URL requested, compared in setCurrentUrl to decide whether the placeholder has to
     * be shown again.
     */
    private var currentUrl: String? = null

    private val layoutTransition = LayoutTransition()
    private val imageCallback = ImageCallback()

    fun bind(uiModel: ThumbnailModel) {
        cancelRequest()

        enableLayoutTransition()

        bindPlaceholderIcon(uiModel)

        bindBackground(uiModel)

        // When hasThumbnail is false no request starts, and currentUrl keeps its earlier value.
        if (uiModel.hasThumbnail) {
            loadImage(uiModel.imageUrl)
        } else {
            showPlaceholder()
        }
    }

    fun unbind() {
        cancelRequest()

        dataSource = null
        // Clearing the URL means the next bind shows the placeholder first, even for the same URL.
        currentUrl = null
    }

    fun onImageLoadFailed() {
        showPlaceholder()
    }

    fun onImageLoaded(bitmap: Bitmap) {
        thumbnailImage.setImageBitmap(bitmap)

        // Black replaces the placeholder colour behind the loaded image; the layout transition is
        // then removed, so later changes are not animated until the next bind.
        setBackgroundColor(Color.BLACK)

        hidePlaceholder()

        clearLayoutTransition()
    }

    /**
     * Sets the placeholder background.
     * @param uiModel The view model containing the details.
     */
    private fun bindBackground(uiModel: ThumbnailModel) {
        container?.let { setBackgroundColor(uiModel.getPlaceholderColor(theme)) }
    }

    /**
     * Sets the placeholder icon.
     * @param uiModel The view model containing the details.
     */
    private fun bindPlaceholderIcon(uiModel: ThumbnailModel) {
        placeholderIcon.setImageResource(uiModel.placeholderIconRes)
    }

    private fun cancelRequest() {
        imageDownloader.releaseDataSource(dataSource)
    }

    private fun clearLayoutTransition() {
        applyLayoutTransition(null)
    }

    private fun enableLayoutTransition() {
        applyLayoutTransition(layoutTransition)
    }

    private fun hidePlaceholder() {
        setPlaceholderVisible(visible = false)
    }

    private fun loadImage(url: String?) {
        requestImage(url)
    }

    private fun requestImage(url: String?) {
        setCurrentUrl(url)

        dataSource = imageDownloader.prefetchImage(url, ImageRequest.CacheChoice.SMALL, imageCallback)
    }

    private fun setCurrentUrl(url: String?) {
        // Example: after URL A has loaded, binding A again leaves the image visible while it
        // reloads, whereas binding B, or binding A after unbind, shows the placeholder at once.
        if (currentUrl != url) {
            showPlaceholder()
        }

        currentUrl = url
    }

    private fun setBackgroundColor(color: Int) {
        container?.background = ColorDrawable(color)
    }

    private fun applyLayoutTransition(transition: LayoutTransition?) {
        // With animateLayout false, or with no container, the container's transition is never
        // changed.
        if (!animateLayout) {
            return
        }

        container?.run {
            layoutTransition = transition
        }
    }

    private fun setPlaceholderVisible(visible: Boolean) {
        placeholderContainer.setVisibleState(visible)
        // The placeholder and the image are always set to opposite visibility.
        thumbnailImage.setVisibleState(!visible)
    }

    private fun showPlaceholder() {
        setPlaceholderVisible(visible = true)
    }

    private inner class ImageCallback : FrameBitmapSubscriber(imageDownloader) {
        override fun onFrameReady(bitmap: Bitmap) {
            onImageLoaded(bitmap)
        }

        override fun onFailure() {
            onImageLoadFailed()
        }
    }
}
