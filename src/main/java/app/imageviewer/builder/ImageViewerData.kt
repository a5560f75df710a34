/*
 * Holds the settings for an image viewer: the images and their loader are fixed at construction,
 * and every other option is mutable with a default. ImageViewerDialog reads these values once,
 * when it builds its viewer.
 */
package app.imageviewer.builder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.imageviewer.listeners.DismissListener
import app.imageviewer.listeners.PageChangeListener
import app.imageviewer.loader.ImageLoader

class ImageViewerData<T> {
    val images: List<T>
    val imageLoader: ImageLoader<T>
    var backgroundColor: Int = Color.BLACK
    /**
     * Index into images of the page shown first.
     */
    var startPosition: Int = 0
    var pageChangeListener: PageChangeListener? = null
    var dismissListener: DismissListener? = null
    var overlayView: View? = null
    var imagesMargin: Int = 0
    /**
     * Four values, all zero by default, passed unchanged to the viewer's setContainerPadding.
     */
    var containerPadding = intArrayOf(0, 0, 0, 0)
    var darkTheme: Boolean = true
    var zoomingAllowed: Boolean = true
    var swipeToDismissAllowed: Boolean = true
    var transitionView: ImageView? = null

    constructor(images: List<T>, imageLoader: ImageLoader<T>) {
        this.images = images
        this.imageLoader = imageLoader
    }

}
