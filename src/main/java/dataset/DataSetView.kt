package dataset

/**
 * A view that shows a list of items: set them, clear them, or redraw the ones it holds.
 */
interface DataSetView {
    fun setItems(items: List<Any>)

    fun clearItems()

    fun refreshItems()
}
