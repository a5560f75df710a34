package datasets

/**
 * A view that shows a list of rows of mixed types.
 */
interface DataSetView {
    fun showItems(items: List<Any>)
}
