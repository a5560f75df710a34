/*
 * Stand-in for the Stfalcon image viewer's ImageView extension (see
 * com.stfalcon.imageviewer.StfalconImageViewer); only the member the app calls.
 */
package com.stfalcon.imageviewer.common.extensions

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

/** Shows the bitmap that [target] shows, if it shows one. */
fun ImageView.copyBitmapFrom(target: ImageView?) {
    val drawable = target?.drawable
    if (drawable is BitmapDrawable) {
        setImageBitmap(drawable.bitmap)
    }
}
