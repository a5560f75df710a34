package app.imageviewer.listeners

/**
 * Told when the image viewer's dialog has been dismissed.
 */
fun interface DismissListener {
    fun onDismiss()
}
