package app.imageviewer.listeners

/**
 * Told the position of the image that the viewer pages to.
 */
fun interface PageChangeListener {
    fun onPageChange(position: Int)
}
