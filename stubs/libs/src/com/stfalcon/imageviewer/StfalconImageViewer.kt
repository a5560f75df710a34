/*
 * Stand-in for the Stfalcon image viewer (com.github.stfalcon-studio:StfalconImageViewer), which no
 * registry here serves. It shows the images in a full-screen dialog that pages through them, with
 * the overlay view on top, and tells the dismiss listener when the dialog goes. No pinch-to-zoom,
 * swipe-to-dismiss gesture or shared-element transition. Only the members the app calls are here;
 * the dialog is the app's own app.imageviewer.dialog.ImageViewerDialog.
 */
package com.stfalcon.imageviewer

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.imageviewer.builder.ImageViewerData
import app.imageviewer.dialog.ImageViewerDialog
import app.imageviewer.listeners.DismissListener
import app.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(context: Context, private val data: ImageViewerData<T>) {

    private val dialog = ImageViewerDialog(context, data)

    /** Opens the viewer at its start image; nothing is shown for an empty image list. */
    fun show(animate: Boolean) {
        if (data.images.isNotEmpty()) dialog.show(animate)
    }

    /** Closes the viewer the way the user does: the dialog goes and the dismiss listener is told. */
    fun close() = dialog.close()

    fun dismiss() = dialog.dismiss()

    class Builder<T>(private val context: Context, images: List<T>, imageLoader: ImageLoader<T>) {

        private val data = ImageViewerData(images, imageLoader)

        /** The dialog style without the status bar (the default) or with it. */
        fun withHiddenStatusBar(value: Boolean): Builder<T> = apply { data.darkTheme = value }

        fun withDismissListener(listener: DismissListener): Builder<T> = apply { data.dismissListener = listener }

        fun withOverlayView(view: View?): Builder<T> = apply { data.overlayView = view }

        fun withTransitionFrom(imageView: ImageView?): Builder<T> = apply { data.transitionView = imageView }

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(context, data)
    }
}
