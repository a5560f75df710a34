package app.imageviewer.loader

import android.widget.ImageView

/**
 * Loads one image of the viewer into the ImageView that shows it.
 */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
