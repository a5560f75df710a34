package callbacks

import contentview.ContentViewDelegate

/**
 * A screen whose list content a [ContentViewDelegate] shows.
 */
interface DataSetView {
    fun getContentViewDelegate(): ContentViewDelegate

    fun setPinToTop(pinToTop: Boolean)

    fun onRefresh()

    fun onPullRefresh()
}
