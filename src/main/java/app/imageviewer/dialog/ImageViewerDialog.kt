/*
 * Shows an image viewer view inside an AlertDialog. Construction applies every setting from the
 * builder data to the viewer, then builds the dialog with the dark or default style. show records
 * a visibility flag that the show listener passes to viewer.open along with the transition view.
 * Back key releases reset zoom or close the viewer. The viewer's dismiss callback dismisses the
 * dialog, and every dismissal calls the data's dismiss listener.
 */
package app.imageviewer.dialog

import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import app.imageviewer.ViewerResources
import app.imageviewer.builder.ImageViewerData
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

class ImageViewerDialog<T>(context: Context, builderData: ImageViewerData<T>) {

    private val data: ImageViewerData<T> = builderData
    private val viewer: ImageViewerView<T> = ImageViewerView(context)
    private val dialog: AlertDialog
    /**
     * Overwritten by show just before the dialog appears, and read by the show listener.
     */
    private var visible: Boolean = true

    init {
        // The dismiss callback set in setUpViewer reads the dialog property only when it runs,
        // after init has assigned it.
        setUpViewer()
        val dialog = AlertDialog.Builder(context, getDialogStyle())
        dialog.setView(viewer)
        dialog.setOnKeyListener { _, keyCode, event -> handleBackKey(keyCode, event) }
        val alertDialog = dialog.create()
        alertDialog.setOnShowListener { viewer.open(data.transitionView, visible) }
        // This runs on every dismissal, whether it starts from the viewer or from dismiss().
        alertDialog.setOnDismissListener { data.dismissListener?.onDismiss() }
        this.dialog = alertDialog
    }

    fun close() {
        viewer.close()
    }

    fun dismiss() = dialog.dismiss()

    fun show(visible: Boolean) {
        this.visible = visible
        dialog.show()
    }

    private fun getDialogStyle() = if (data.darkTheme) ViewerResources.darkStyle else ViewerResources.defaultStyle

    private fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Only a completed, uncancelled BACK release is handled; key-down and other keys return
        // false and are left unconsumed.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP || event.isCanceled) {
            return false
        }
        // A first back press on a zoomed image only resets the zoom, and a second press closes the
        // viewer.
        if (this.viewer.isScaled) viewer.resetScale()
        else viewer.close()
        return true
    }

    private fun setUpViewer() {
        with(viewer) {
            setZoomingAllowed(data.zoomingAllowed)
            setSwipeToDismissAllowed(data.swipeToDismissAllowed)
            setContainerPadding(data.containerPadding)
            setImagesMargin(data.imagesMargin)
            setOverlayView(data.overlayView)
            setBackgroundColor(data.backgroundColor)
            setImages(data.images, data.startPosition, data.imageLoader)
            setOnPageChange { data.pageChangeListener?.onPageChange(it) }
            setOnDismiss { dialog.dismiss() }
        }
    }
}
