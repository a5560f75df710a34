/*
 * Runs the search results screen. The interactor loads paged SearchResultPage data through
 * SearchResultsPageCallback; in top-results mode that callback records per-type "has more" flags
 * and the server's result order into resultsStore, the comparator the processor sorts by. The
 * filtered list then passes through SearchResultsSeparatorCallback, which in top-results mode adds
 * section headers and "view more" rows. A search-type choice goes from the named-filter presenter
 * to SearchTypeSelectionListener, which cancels current work and sets the interactor's type.
 * onCreate sets up sorting and the recent-searches visibility predicate; attachView then loads the
 * filters and applies the pending arguments.
 */
package com.zalvalin.projects.core.search.presenter

import android.os.Bundle
import app.interactor.params.DataParams
import app.observable.Identifiable
import app.search.SearchResultsView
import app.search2.SearchResultType
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.business.entity.search.result.SearchResultPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.filter.selection.CommentListAdapterBase
import com.zalvalin.projects.core.filter.selection.CommentListPresenter
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.ordering.IdOrderComparator
import com.zalvalin.projects.core.search.ConfirmableView
import com.zalvalin.projects.core.search.SearchScreen
import com.zalvalin.projects.core.search.SearchView
import com.zalvalin.projects.core.search.analytics.SearchTypeListener
import com.zalvalin.projects.core.search.items.CommentSearchItem
import com.zalvalin.projects.core.search.items.DateRangeSearchItem
import com.zalvalin.projects.core.search.items.FileSearchItem
import com.zalvalin.projects.core.search.items.MessageSearchItem
import com.zalvalin.projects.core.search.items.MilestoneItem
import com.zalvalin.projects.core.search.items.NotebookItem
import com.zalvalin.projects.core.search.items.PersonItem
import com.zalvalin.projects.core.search.items.ProjectItem
import com.zalvalin.projects.core.search.items.SearchArguments
import com.zalvalin.projects.core.search.items.SearchEntityType
import com.zalvalin.projects.core.search.items.SearchItem
import com.zalvalin.projects.core.search.items.SearchResultsProcessor
import com.zalvalin.projects.core.search.items.SearchTypeItem
import com.zalvalin.projects.core.search.items.SelectableSearchType
import com.zalvalin.projects.core.search.items.TaskItem
import com.zalvalin.projects.core.search.items.TaskListItem
import com.zalvalin.projects.core.search.items.getNamedFilters
import com.zalvalin.projects.core.search.items.toMap
import com.zalvalin.projects.core.search.items.toSearchNamedFilter
import com.zalvalin.projects.core.task.list.TaskNavigator
import com.zalvalin.projects.core.util.configureDividers
import entity.repository.Repository
import kotlin.properties.Delegates

/**
 * Presents search results for all sections of the app or a particular project when [projectId] is specified.
 *
 */
class SearchResultsPresenter(
    private val interactor: SearchResultsView,
    private val processorDelegate: SearchResultsProcessor,
    private val namedFilterPresenter: CommentListPresenter,
    private val recentSearchesPresenter: ConfirmableView,
    private val analytics: SearchTypeListener
) : BaseTextFilterPresenter<SearchResult, SearchResultPage, SearchItem, SearchScreen>(interactor), SearchView {

    /**
     * Shared with the processor, which sorts by it from onCreate on; recordPageIndices feeds it
     * the server positions, so top results keep the server's order.
     */
    private val resultsStore = IdOrderComparator<SearchItem>()

    private val searchTypeListener: CommentListAdapterBase = SearchTypeSelectionListener()

    /**
     * Starts at -1; the observer acts only on a real change, so selecting the same id again does
     * not notify the interactor or the processor a second time.
     */
    private var projectId: Long by Delegates.observable(-1L) { _, old, new ->
        if (new != old) {
            interactor.onProjectChanged(new)
            processorDelegate.setProjectId(new)
        }
    }
    /**
     * Stored by showResults and read later by applyArguments when a view attaches.
     */
    private var searchArguments: SearchArguments? = null

    /**
     * All false at first; rebuilt from each top-results page, and read by insertSeparators to
     * decide where "view more" rows go.
     */
    var hasMoreByType: Map<SearchResultType, Boolean> = SearchResultType.toMap { false }

    override fun createFilterRequest(): Repository.LoadListener<List<SearchItem>> = SearchResultsSeparatorCallback()

    override fun onSaveInstanceState(outState: Bundle) {
        // The search type is written before super saves its own state into the same bundle.
        saveSearchType(outState)

        super.onSaveInstanceState(outState)
    }

    override fun showResults(arguments: SearchArguments) {
        this.searchArguments = arguments
    }

    override fun getResultCount(): Int =
        if (interactor.isProjectSearch) StringIds.projectSearchResults else StringIds.searchResults

    override fun hasMoreResults(): Boolean {
        // Outside top-results mode, with the search input hidden, this switches to top results and
        // reports true; otherwise it reports false.
        return if (!isTopResultsSearch && !isSearchVisible) {
            selectTopResults()
            true
        } else {
            false
        }
    }

    override fun onNextPageLoadingRequested(page: Int) {
        // No further pages are requested while the search input is visible.
        if (!isSearchVisible) {
            super.onNextPageLoadingRequested(page)
        }
    }

    override fun canShowEmptyScreen(): Boolean {
        return super.canShowEmptyScreen() && !isSearchVisible
    }

    override fun onRestoreInstanceState(outState: Bundle?) {
        // The type is restored before super restores the rest, so later restore steps see the
        // saved type.
        restoreSearchType(outState)

        super.onRestoreInstanceState(outState)
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, SearchResultsPageCallback())
    }

    override fun refresh() {
        processorDelegate.refresh()
    }

    override fun selectEntity(id: Long) {
        projectId = id
    }

    override fun loadMore() {
        processorDelegate.count
    }

    override fun onCreate(outState: Bundle?) {
        super.onCreate(outState)

        processorDelegate.sort(resultsStore)
        // The predicate reads isSearchVisible each time it is called, so recent searches are
        // published only while the search input is visible.
        recentSearchesPresenter.setSelectionFilter { isSearchVisible }
    }

    override fun createInteractor(): SearchResultsProcessor {
        return processorDelegate
    }

    override fun isEmptyScreenEnabled(): Boolean {
        return false
    }

    override fun getPageIndex(): Int {
        return if (interactor.hasMore()) StringIds.moreSearchResults else StringIds.noMoreSearchResults
    }

    override fun showSortOptions(item: SearchItem) {
        // Analytics fire only when the item was opened from top results.
        trackSearchTypeView(item.itemType)

        if (item is TaskItem) {
            (view as SearchScreen).onTaskSelected(item.id, item.projectId)
        } else if (item is TaskListItem) {
            (view as TaskNavigator).showTasks(item.id, item.projectId, false)
        } else if (item is MessageSearchItem) {
            (view as SearchScreen).onMessageMoved(item.id, item.projectId)
        } else if (item is ProjectItem) {
            (view as SearchScreen).onProjectRemoved(item.id)
        } else if (item is NotebookItem) {
            (view as SearchScreen).onTaskOpened(item.id)
        } else if (item is FileSearchItem) {
            (view as SearchScreen).onFileMoved(item.id, -1L)
        } else if (item is MilestoneItem) {
            (view as SearchScreen).onRangeChanged(item.id, item.projectId)
        } else if (item is DateRangeSearchItem) {
            (view as SearchScreen).onEventDeleted(item.id)
        } else if (item is PersonItem) {
            (view as SearchScreen).onIdChanged(item.id)
        } else if (item is CommentSearchItem) {
            // Comment results open their parent entity, so they are routed by parent type.
            openSearchResult(item)
        }
    }

    private fun openSearchResult(item: CommentSearchItem) {
        // Any parent type not listed here does nothing.
        when (item.parentType) {
            "milestone" -> (view as SearchScreen).onDateRangeSelected(item.parentId, item.projectId, item.id)
            "file" -> (view as SearchScreen).onFileCopied(-1L, item.parentId, item.id)
            "task" -> (view as SearchScreen).onTaskMoved(item.parentId, item.projectId, item.id)
            "message" -> (view as SearchScreen).onMessageSent(item.parentId, item.projectId, item.id)
            "notebook" -> (view as SearchScreen).onTaskMoved(item.parentId, item.id)
        }
    }

    /**
     * Restores the saved search type.
     */
    private fun restoreSearchType(outState: Bundle?) {
        if (outState != null) {
            val value = outState.getSerializable("key_state_search_type")
            // A bundle without the key leaves the interactor's current type as it is.
            if (value != null) {
                interactor.searchType = value as SearchResultType
            }
        }
    }

    private fun saveSearchType(outState: Bundle) {
        outState.putSerializable("key_state_search_type", interactor.searchType)
    }

    override fun onTypeChanged(searchType: SearchResultType) {
        selectSearchType(searchType)
        // Analytics are reported after the selection has been applied.
        analytics.onTypeToggled(searchType)
    }

    private fun selectSearchType(searchType: SearchResultType) {
        // The type is mapped to its named-filter id; marking it selected and sending it to
        // searchTypeListener runs the same path as a tap in the filter list, which sets the
        // interactor's type.
        val entity = searchType.toSearchNamedFilter()
        val entityId = entity.id

        namedFilterPresenter.setSelectedId(entityId)
        searchTypeListener.onItemAdded(entityId)

        (view as SearchScreen).scrollToComment(entityId)
    }

    override fun onMentionFilter(filterText: CharSequence) {
        super.onMentionFilter(filterText)

        // While searching, the recent-searches list is refreshed and the filter row is hidden;
        // otherwise the row is shown.
        if (isSearchVisible) {
            onUploadsFinished()

            (view as SearchScreen).setFilterRowVisible(false)
        } else {
            (view as SearchScreen).setFilterRowVisible(true)
        }
    }

    /**
     * Example: for [A, B, ViewMore], index 0 gives false, and indexes 1 and 2 give true, because B
     * is followed by a SelectableSearchType and ViewMore is last.
     */
    fun isLastOrFollowedBySeparator(list: List<Identifiable>, index: Int): Boolean {
        return (
            (index == list.lastIndex)
                || list.getOrNull(index + 1) is SelectableSearchType
            )
    }

    override fun onUploadsFinished() {
        super.onUploadsFinished()

        // Keeps the recent-searches list in step each time uploads finish.
        recentSearchesPresenter.refreshData()
    }

    override fun onSearchFilterSelected() {
        cancel()
        // In-flight work is cancelled before the interactor flips the search option.
        interactor.toggleSearchOption()
    }

    override fun getLabel() {
        super.getLabel()

        // The child presenters are bound after super has finished its own setup.
        bindPresenter(namedFilterPresenter)
        bindPresenter(recentSearchesPresenter)
    }

    override fun attachView(view: SearchScreen) {
        super.attachView(view)

        // The filter row is set up before the arguments are applied, so the row is already in
        // place when the title is set.
        loadNamedFilters()
        applyArguments()
    }

    private fun loadNamedFilters() {
        // Registered before the comments are set, so selections in the named-filter list reach
        // SearchTypeSelectionListener.
        namedFilterPresenter.setListener(searchTypeListener)

        val type = interactor.searchType.toSearchNamedFilter()
        // Which filters are offered depends on whether this is a project search.
        val itemKeys = SearchResultType.getNamedFilters(interactor.isProjectSearch)

        namedFilterPresenter.setComments(itemKeys, type.id)

        // The filter row is visible only when the search input is not.
        val searchEnabled = !isSearchVisible
        (view as SearchScreen).setFilterRowVisible(searchEnabled)
        (view as SearchScreen).scrollToComment(type.id)
    }

    private fun selectTopResults() {
        selectSearchType(SearchResultType.TOP_RESULTS)
    }

    /**
     * Tracks the search type of a result opened from the top results.
     */
    fun trackSearchTypeView(searchType: SearchResultType) {
        if (isTopResultsSearch) {
            analytics.onTypeLongPressed(searchType)
        }
    }

    private inner class SearchResultsPageCallback :
        OrderedPageBinding<Long, SearchResultPage, SearchResult>(resultsStore, processorDelegate, true),
        SearchResultsView.Callback {
        override fun onData(data: SearchResultPage, params: DataParams) {
            if (isTopResultsSearch) {
                // Each type gets its own flag from this page, replacing the previous map
                // completely.
                hasMoreByType = SearchResultType.toMap { type -> data.hasMoreAvailable(type) }

                // Server positions are recorded only for top results; other types keep the
                // comparator's existing data.
                recordPageIndices(data)
            }

            super.onData(data, params)
        }

        private fun recordPageIndices(data: SearchResultPage) {
            // Keep the results in the order returned by the server.
            val map: MutableMap<Long, Int> = LinkedHashMap<Long, Int>()

            for (result in data.list().withIndex()) {
                // Maps each result id to its position on the page, e.g. ids [42, 7] give {42→0,
                // 7→1}.
                map.put(result.value.id, result.index)
            }

            resultsStore.countKeys(map)
        }
    }

    private inner class SearchTypeSelectionListener : CommentListAdapterBase() {
        override fun onItemAdded(id: Long) {
            val entity: SearchEntityType = SearchEntityType(id)
            val searchType = entity.toEntityType()

            // Current loading is cancelled before the type changes, so results of the old type are
            // not applied under the new one.
            cancel()
            interactor.searchType = searchType
            analytics.onTypeSelected(searchType)
        }
    }

    private inner class SearchResultsSeparatorCallback : ListBinding<SearchItem>() {
        override fun onListReady(items: MutableList<Identifiable>) {
            // Only the top-results list is split into sections; other types pass through
            // unchanged.
            val withSeparators = if (isTopResultsSearch) insertSeparators(items) else items
            super.onListReady(withSeparators)
        }

        /**
         * Helper method to insert [SearchTypeItem] and [SelectableSearchType] into the search results list.
         */
        private fun insertSeparators(list: List<Identifiable>): MutableList<Identifiable> {
            // Read once, so one pass uses a single set of flags even if a new page replaces the
            // map.
            val hasMoreItemsByType = hasMoreByType
            var started = false
            var last: Identifiable? = null

            val result: MutableList<Identifiable> = ArrayList<Identifiable>()

            for (item in list) {
                val previous = last
                // last is updated only when a section starts, so previous is the first item of the
                // current section, and an item joins it when both have the same type or either one
                // is not a SearchItem.
                val sameSection = previous != null &&
                    (previous !is SearchItem || item !is SearchItem || previous.itemType == item.itemType)

                // Example: [T1, T2, M1] with tasks having more and messages not gives
                // [Header(task), T1, T2, ViewMore(task), Header(message), M1].
                if (!sameSection) {
                    // This is the start of a new section
                    if (started && previous != null) {
                        // Add "view more" for the previous section if more data pages are available
                        val divider = if (previous is SearchItem && hasMoreItemsByType[previous.itemType] == true) {
                            SelectableSearchType(previous.itemType)
                        } else {
                            null
                        }

                        if (divider != null) {
                            result.add(divider)
                        }
                    }

                    // Add type indicator for the current type
                    val header = if (item is SearchItem) SearchTypeItem(item.itemType) else null
                    if (header != null) {
                        result.add(header)
                    }

                    last = item
                    started = true
                }

                result.add(item)
            }

            // Since every header is followed by its item, result ends with an item of the last
            // section, and that item's type decides the closing "view more".
            if (started) {
                // We append the "view more" item to the end of the list if more data pages are available
                val current = result.last()

                var divider: SelectableSearchType? = null
                if (current is SearchItem && hasMoreItemsByType[current.itemType] == true) {
                    divider = SelectableSearchType(current.itemType)
                }

                if (divider != null) {
                    result.add(divider)
                }
            }

            // A divider is drawn after each row, except the final row and any row directly above a
            // "view more" row.
            configureDividers<Identifiable>(result) { position, _ ->
                !isLastOrFollowedBySeparator(
                    this,
                    position
                )
            }

            return result
        }
    }

    private val isTopResultsSearch: Boolean
        get() = interactor.searchType == SearchResultType.TOP_RESULTS

    fun applyArguments() {
        // Arguments without a search term change nothing; with one, the term becomes the title.
        if (searchArguments?.searchTerm != null) {
            setTitle2(searchArguments!!.searchTerm)
            (view as SearchScreen).onBackPressed()
        }
    }
}
