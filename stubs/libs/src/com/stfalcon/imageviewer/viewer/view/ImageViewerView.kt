/*
 * Stand-in for the Stfalcon image viewer's ImageViewerView (see
 * com.stfalcon.imageviewer.StfalconImageViewer): a full-screen view that pages through the images
 * (a ViewPager of ImageViews) with an overlay view on top. Nothing here zooms or reacts to swipes,
 * so no image is ever scaled. Only the members the app calls are here.
 */
package com.stfalcon.imageviewer.viewer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.imageviewer.loader.ImageLoader
import com.stfalcon.imageviewer.common.extensions.copyBitmapFrom

class ImageViewerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    /** Shows the start image while the viewer opens, before the pages take over. */
    private val openingImageView = ImageView(context)
    private var overlayView: View? = null

    private var images: List<T> = emptyList()
    private var startPosition = 0
    private var imageLoader: ImageLoader<T>? = null
    private var onPageChange: ((Int) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /** No image is ever zoomed in this stand-in. */
    val isScaled: Boolean
        get() = false

    init {
        pager.visibility = View.INVISIBLE
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(openingImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageChange?.invoke(position)
            }
        })
    }

    fun setZoomingAllowed(allowed: Boolean) {
        // accepted: nothing zooms here
    }

    fun setSwipeToDismissAllowed(allowed: Boolean) {
        // accepted: no swipe gesture here
    }

    /** Start, top, end and bottom padding around the pages. */
    fun setContainerPadding(padding: IntArray) {
        pager.setPaddingRelative(padding[0], padding[1], padding[2], padding[3])
    }

    fun setImagesMargin(margin: Int) {
        pager.pageMargin = margin
    }

    fun setOverlayView(view: View?) {
        overlayView?.let { removeView(it) }
        overlayView = view
        view?.let { addView(it) }
    }

    fun setImages(images: List<T>, startPosition: Int, imageLoader: ImageLoader<T>) {
        this.images = images
        this.startPosition = startPosition
        this.imageLoader = imageLoader
    }

    fun setOnPageChange(listener: (Int) -> Unit) {
        onPageChange = listener
    }

    fun setOnDismiss(listener: () -> Unit) {
        onDismiss = listener
    }

    /**
     * Shows the start image first (from [transitionImageView] while it loads), then the pages at the
     * start position; [animate] fades the viewer in.
     */
    fun open(transitionImageView: ImageView?, animate: Boolean) {
        val loader = imageLoader ?: return
        if (images.isEmpty()) return
        openingImageView.copyBitmapFrom(transitionImageView)
        loader.loadImage(openingImageView, images[startPosition])
        pager.adapter = ImagesAdapter(loader)
        pager.setCurrentItem(startPosition, false)
        if (animate) {
            alpha = 0f
            animate().alpha(1f).setDuration(OPEN_DURATION_MS).withEndAction { showPages() }
        } else {
            showPages()
        }
    }

    fun close() {
        onDismiss?.invoke()
    }

    fun resetScale() {
        // nothing is scaled here
    }

    private fun showPages() {
        pager.visibility = View.VISIBLE
        openingImageView.visibility = View.GONE
    }

    private inner class ImagesAdapter(private val loader: ImageLoader<T>) : PagerAdapter() {

        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            container.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            loader.loadImage(imageView, images[position])
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    private companion object {
        const val OPEN_DURATION_MS = 200L
    }
}
