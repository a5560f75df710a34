/*
 * Combines a paged search repository with a local store of recent search queries. Result pages
 * come from the base repository through getQueryItemsRequest. Recent-search reads and writes are
 * wrapped in cache request builders whose source action calls RecentSearchCache. A save writes the
 * query first and then dispatches an EntityCreated event on the shared event manager. clear()
 * resets the base state before the recent-search cache.
 */
package app.feature.list

import app.broadcast.BroadcastDispatcher
import app.cache.loader.memory.DefaultPagedStore
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.events.AppEventType
import app.search.recent.RecentSearchCache
import app.search3.RecentSearchParams
import app.search3.RecentSearchRequests
import app.search3.SearchParams
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.business.entity.search.result.SearchResultPage
import data.access.event.ProjectEntityEvent
import java.io.IOException
import timber.log.Timber

/**
 * Data repository responsible for local and remote search.
 *
 * @property recentSearchQueriesSecondaryCache The cache used for storing and retrieving the recent search queries.
 */
class SearchRepository(
    eventManager: BroadcastDispatcher<AppEventType>,
    requestProcessor: DataRequestProcessor,
    repoHelper: SearchRepoHelper,
    private val recentSearchQueriesSecondaryCache: RecentSearchCache
) : RepoBackedRepository<Long, SearchResult, SearchResultPage, SearchParams>(requestProcessor,
    null,
    DefaultPagedStore<Long, SearchResult, SearchParams>(),
    repoHelper,
    eventManager
), RecentSearchRequests {

    /**
     * Wraps a fixed string so a recent-search request can supply it through ContextNameProvider;
     * getRecentSearches passes the same key it uses as the request's context name.
     */
    private class RecentSearchesKey(
        private val contextName: String
    ) : ContextNameProvider {
        override fun getContextName(): String = contextName
    }

    /**
     * Overrides the base property with the constructor argument, which the base class also
     * receives, so publishEntityCreated dispatches on that same dispatcher.
     */
    override val eventManager: BroadcastDispatcher<AppEventType> = eventManager

    /**
     * No params handler and no secondary cache are reported to the base class;
     * recentSearchQueriesSecondaryCache is reached only through the methods below.
     */
    override fun getParamsHandler(): ParamsConsumer<SearchParams>? = null
    override fun hasSecondaryCache(): Boolean = false

    /**
     * Retrieves search results matching the provided [params].
     */
    override fun getSearchResults(params: SearchParams): DataRequest.DataRequestBuilder<SearchResultPage> =
        getQueryItemsRequest(params)

    /**
     * Saves a recent search [query] locally.
     */
    override fun requestSaveRecentSearch(
        query: RecentSearchQuery
    ): DataRequest.DataRequestBuilder<Unit> {
        return requestBuilder(DataRequest2.CacheRequestBuilder<Unit>().apply {
            // The context name embeds the query text, so each distinct query gets its own name,
            // e.g. the text kotlin gives "saveRecentSearch(kotlin)".
            setContextName("saveRecentSearch(${query.query})")
            withCacheModeCheck()
            setSourceAction(object : SourceFetchAction<Unit> {
                override fun fetch() {
                    // The write and the event happen only when the request runs its source action,
                    // not when the builder is created.
                    saveRecentSearch(query)
                }
            })
        })
    }

    /**
     * Retrieves the recent searches matching the provided [params].
     */
    override fun getRecentSearches(
        params: RecentSearchParams
    ): DataRequest.DataRequestBuilder<List<RecentSearchQuery>> {
        // The key depends only on params.hashCode(), so params with equal hashes share one key,
        // e.g. a hash of 42 gives "recentSearches:42".
        val key = "recentSearches:${params.hashCode()}"
        return requestBuilder(DataRequest2.CacheRequestBuilder<List<RecentSearchQuery>>().apply {
            setContextName(key)
            withCacheModeCheck()
            setContextProvider(RecentSearchesKey(key))
            setSourceAction(object : SourceFetchAction<List<RecentSearchQuery>> {
                override fun fetch(): List<RecentSearchQuery> {
                    // RecentSearchCache.query turns a null DAO result into an empty list, so this
                    // fetch does not return null for an empty store.
                    return recentSearchQueriesSecondaryCache.query(params)
                }
            })
        })
    }

    override fun clear() {
        // Base state is cleared first. An IOException from clearing recent searches goes to
        // Timber.w and is not rethrown, so clear() still returns normally.
        super.clear()
        try {
            recentSearchQueriesSecondaryCache.clear()
        } catch (e: IOException) {
            Timber.w(e)
        }
    }

    /**
     * Saves a recent search [query] locally.
     */
    private fun saveRecentSearch(query: RecentSearchQuery) {
        // writeAll takes a list, so the single query is wrapped in a one-element list.
        recentSearchQueriesSecondaryCache.writeAll(listOf(query))
        // Runs only after writeAll returns, so an exception from the write means no EntityCreated
        // event is sent.
        publishEntityCreated(query)
    }

    /**
     * Notifies listeners that a recent search [query] was created.
     */
    private fun publishEntityCreated(query: RecentSearchQuery) {
        // The event carries -1L as its id, the RecentSearchQuery class as its type and the saved
        // query's lastModifiedAt.
        val event = ProjectEntityEvent(
            -1L,
            RecentSearchQuery::class.java,
            lastModifiedAt = query.lastModifiedAt
        )
        eventManager.dispatch(AppEventType.EntityCreated, event)
    }
}
