/*
 * Requests recent search queries from RecentSearchRequests with fixed parameters and one fixed
 * callback key. The request runs through the EventAwareCache base with DataStrategy.NO_CACHE as
 * its primary policy. The list is requested again each time onEntityAddedById runs.
 */
package app.search

import app.events.AppEventType
import app.search3.RecentSearchParams
import app.search3.RecentSearchRequests
import app.core.events.EventAwareCache
import app.loader.callback.DataCallback
import app.broadcast.BroadcastDispatcher
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery

class RecentSearchPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val searchRepo: RecentSearchRequests
) : EventAwareCache<List<RecentSearchQuery>, DataCallback<List<RecentSearchQuery>>>(eventManager), RecentSearchView {

    override fun getEntityClass() = RecentSearchQuery::class.java

    override fun onEntityAddedById(id: Long) {
        super.onEntityAddedById(id)
        // Reloads with the flag set to false, which is passed on to executeRequestWithFlag.
        loadData(false)
    }

    override fun loadData(enabled: Boolean) {
        super.loadData(enabled)

        // Every load uses this same key, because the parameters below never change.
        val key = "callback_key_recent_search_queries"

        val params = RecentSearchParams(5)

        val request = searchRepo.getRecentSearches(params)

        executeRequestWithFlag(request, key, enabled)
    }

    override fun getPrimaryPolicy() = DataStrategy.NO_CACHE

}
