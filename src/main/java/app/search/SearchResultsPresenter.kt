/*
 * Runs text searches for SearchResultsView on top of TextFilterInteractor. The base asks
 * createParams for each page's SearchParams, built from the filter term, search type, option flag,
 * sort key and project scope. createRequest saves the term as a recent search before requesting
 * results, and each delivered page is reordered by result type before it reaches the listener.
 * Changing the search type or toggling the option calls restartIfLoading, and onInitialized hands
 * SearchResultsListener to loadWithOrder.
 */
package app.search

import android.annotation.SuppressLint
import app.interactor.params.DataParams
import app.cache.Resource
import app.events.AppEventType
import app.search3.RecentSearchRequests
import app.search3.SearchParams
import app.search.settings.RecentSearchSettings
import app.cache.count.OrderedPresenter
import app.cache.sync.TextFilterInteractor
import app.cache.sync.TextFilterInteractor.FetchMode
import app.search2.SearchResultType
import app.broadcast.BroadcastDispatcher
import app.network.ConnectivityMonitor
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.business.entity.search.result.SearchResultPage
import timber.log.Timber

class SearchResultsPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val searchRepo: RecentSearchRequests,
    private val searchDefaultsRepo: RecentSearchSettings,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<SearchResultPage, SearchResult, SearchParams, SearchResultsView.Callback>(
    eventManager, networkStateNotifier
),
    SearchResultsView {

    fun isEmptyViewHidden() = true

    /**
     * The decision uses SearchResultType.ProjectIdValidator, while request scoping in
     * projectIdOrNull uses Project.isValidId; the two checks are separate.
     */
    override fun isProjectSearch() = SearchResultType.ProjectIdValidator.isValid(projectId)

    private val resultsListener = SearchResultsListener(eventManager)

    /**
     * Starts at -1; whether the stored value scopes a request is decided later by
     * Project.isValidId.
     */
    private var projectId = -1L
        set(projectId) {
            field = projectId
        }

    override fun getProjectId() = projectId

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
    }

    private var currentSearchType = defaultSearchType
        set(value) {
            // Only a real change restarts a running load and records "searchType" in the known
            // keys; setting the same type again does nothing.
            val oldValue = field
            field = value

            if (value != oldValue) {
                restartIfLoading()
                getKnownKeys().add("searchType")
            }
        }

    override fun getSearchType() = currentSearchType

    override fun setSearchType(type: SearchResultType) {
        currentSearchType = type
    }

    override fun isSearchOptionEnabled() = searchDefaultsRepo.isEnabled

    /**
     * The same SearchResultsListener instance fills both arguments.
     */
    override fun onInitialized() = loadWithOrder(resultsListener, resultsListener)

    override fun toggleSearchOption() {
        // The flipped value is stored in RecentSearchSettings first; a restart follows only when a
        // filter term exists, otherwise the setting waits for the next search.
        searchDefaultsRepo.isEnabled = !isSearchOptionEnabled()
        getFilterTerm() ?: return
        restartIfLoading()
    }

    /**
     * Sorting happens at delivery, so each listener receives the page with groups already ordered
     * by type.
     */
    override fun createDeliveryAction(
        dataItem: Resource<SearchResultPage>, dataParams: DataParams
    ) = { listener: SearchResultsView.Callback ->
        val data = sortPageResults(dataItem.get())
        listener.onData(data, dataParams)
    }

    private fun logFilterError(e: Exception, searchTerm: String) {
        Timber.w(e, "Exception while storing the filter term: '$searchTerm'")
    }

    /**
     * The save is fire-and-forget: it carries this presenter's context key, and a failure is only
     * logged with the term, never passed to the search.
     */
    @SuppressLint("CheckResult")
    private fun saveRecentSearch(searchTerm: String) {

        val recentSearch = RecentSearchQuery.createAtNow(searchTerm)

        val request = searchRepo.requestSaveRecentSearch(recentSearch)
        request.setContextKey(getTagForRequest())
        request.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(e: Exception) {
                logFilterError(e, searchTerm)
            }
        })
        request.execute()
    }

    override val isDebounceEnabled = false

    private val projectIdOrNull: Long?
        get() = projectId.takeIf { isProjectScoped() }

    private fun isProjectScoped() = Project.isValidId(projectId)

    /**
     * Page size: TOP_RESULTS asks for 3 results per page, every other type for 40.
     */
    override fun getSize2() = if (searchType == SearchResultType.TOP_RESULTS) 3 else 40

    override fun getPrimaryPolicy() = dataStrategy

    /**
     * Returns the key used for sorting the search results, or null, if no sorting is required.
     */
    private val sortKey: String?
        get() = if (searchType == SearchResultType.EVENT) {
            "dateupdated"
        } else {
            // EVENT searches pass "dateupdated" to SearchParams; every other type passes null.
            null
        }

    /**
     * requireNotNull throws IllegalArgumentException when no filter term is set, so params can
     * only be built once a term exists; its toString() becomes the query text.
     */
    override fun createParams(page: Int): SearchParams {
        return SearchParams(
            page, getSize2(), requireNotNull(getFilterTerm()).toString(), searchType, isSearchOptionEnabled(), sortKey, projectIdOrNull
        )
    }

    /**
     * Each call stores the term as a recent search before building the results request; the
     * FetchMode argument is not used.
     */
    override fun createRequest(params: SearchParams, strategy: FetchMode): DataRequest.DataRequestBuilder<SearchResultPage> {
        saveRecentSearch(params.filterTerm)

        return searchRepo.getSearchResults(params)
    }

    /**
     * Sorts the search results page using the search type, so in every page the groups are sorted
     * in a consistent way.
     */
    private fun sortPageResults(page: SearchResultPage): SearchResultPage {

        val results = page.list()
        // A copy is sorted, leaving the original page's list untouched; lists of 0 or 1 items skip
        // sorting.
        val sortedResults = results.toMutableList()

        if (sortedResults.size > 1) {

            sortedResults.sortWith(SearchResultComparator())
        }

        // Offset, limit, total and every per-type field are carried over unchanged; only the
        // result list is replaced.
        return SearchResultPage(
            sortedResults, page.offset(), page.limit(), page.total(),
            page.projects, page.tasklists, page.tasks, page.messages, page.milestones,
            page.notebooks, page.files, page.events, page.people, page.comments
        )
    }

    companion object {
        /**
         * Default search type used when creating this presenter instance.
         * A different search type needs to be explicitly set with [searchType].
         */
        private val defaultSearchType = SearchResultType.TOP_RESULTS

        /**
         * Configures how the data is being retrieved.
         */
        private val dataStrategy = DataStrategy.NO_CACHE
    }

    /**
     * Listener that receives the search result pages.
     */
    class SearchResultsListener(eventManager: BroadcastDispatcher<AppEventType>) :
        OrderedPresenter<SearchResultPage>(eventManager),
        SearchResultsView.Callback

    /**
     * Compares two [SearchResult] instances by their search type.
     */
    class SearchResultComparator : Comparator<SearchResult> {
        /**
         * Uses the natural ordering of searchType, with compareValues placing null first; sortWith
         * is stable, so results of the same type keep their received order.
         */
        override fun compare(first: SearchResult,
                             second: SearchResult): Int = compareValues(first.searchType,
            second.searchType)
    }

}
