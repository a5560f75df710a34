package pager

import app.observable.ObservableModel

/**
 * The week pager row at the top of a time log list: the shown week's dates and its logged total.
 */
class TimeLogPagerItem(val title: String, val total: CharSequence) : ObservableModel(PAGER_ITEM_ID) {

    override fun isTracked(other: Any): Boolean =
        other is TimeLogPagerItem && other.title == title && other.total.toString() == total.toString()

    companion object {
        /** The one pager row's id, apart from the logs' ids. */
        const val PAGER_ITEM_ID = -7001L
    }
}
