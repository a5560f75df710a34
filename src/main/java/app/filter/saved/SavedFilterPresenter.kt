/*
 * Loads one saved filter by id from the repository each time the enabled state is set, keyed by
 * that id. selectFilter must store an id that SavedFilter.isValidId accepts first; otherwise
 * setEnabled updates the enabled state and only logs an error.
 */
package app.filter.saved

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.filters.SavedFilterRepository
import app.loader.callback.DataCallback
import com.zalvalin.projects.business.entity.filter.SavedFilter
import timber.log.Timber

class SavedFilterPresenter(
        eventManager: BroadcastDispatcher<AppEventType>,
        private val savedFiltersRepo: SavedFilterRepository
) : EventAwareCache<SavedFilter, DataCallback<SavedFilter>>(eventManager), SavedFilterListener {

    /**
     * Holds -1 until selectFilter stores an id.
     */
    private var filterId: Long = -1

    override fun setEnabled(enabled: Boolean) {
        // The base enabled state changes even when the check below stops the load.
        super.setEnabled(enabled)
        if(!SavedFilter.isValidId(filterId)) {
            Timber.e("filterId must be set before loading the filter")
            return
        }
        val request = savedFiltersRepo.getSavedFilter(filterId)
        // The enabled flag goes with the request, and the key comes from the id, for example id 12
        // gives "callback_key_saved_filter_12".
        executeRequestWithFlag(request, buildKey(filterId), enabled)
    }

    fun getFilterId(): Long = filterId

    override fun selectFilter(filterId: Long) {
        this.filterId = filterId
    }

    companion object {
        private fun buildKey(filterId: Long): String {
            return "callback_key_saved_filter_$filterId"
        }
    }
}
