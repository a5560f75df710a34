/*
 * Groups search results by kind into per-type wrappers and also exposes them as one flattened list
 * through the Page base class. The secondary constructor builds that list by joining wrapper
 * results in a fixed order, projects first and comments last. The copy constructor swaps in a new
 * flattened list but keeps the paging figures and wrappers of an existing page. The page always
 * reports itself as last; whether a type has more results comes from that type's wrapper instead.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep

import app.core.paging.Page

import search.SearchType

/**
 * Wrapper for modular search
 */
@Keep
class CombinedSearchResultsPage(
    flattenedList: List<SearchResult>,
    offset: Int,
    limit: Int,
    total: Int,
    val projects: SearchResultWrapper<ProjectSearchResult> = SearchResultWrapper.empty(),
    val tasklists: SearchResultWrapper<TaskListSearchResult> = SearchResultWrapper.empty(),
    val tasks: SearchResultWrapper<TaskSearchResult> = SearchResultWrapper.empty(),
    val messages: SearchResultWrapper<MessageSearchResult> = SearchResultWrapper.empty(),
    val milestones: SearchResultWrapper<MilestoneSearchResult> = SearchResultWrapper.empty(),
    val notebooks: SearchResultWrapper<NotebookSearchResult> = SearchResultWrapper.empty(),
    val files: SearchResultWrapper<FileSearchResult> = SearchResultWrapper.empty(),
    val events: SearchResultWrapper<CalendarEventSearchResult> = SearchResultWrapper.empty(),
    val people: SearchResultWrapper<PersonSearchResult> = SearchResultWrapper.empty(),
    val comments: SearchResultWrapper<CommentSearchResult> = SearchResultWrapper.empty()
) :
    Page<SearchResult>(flattenedList, offset, limit, total) {

    /**
     * Starts at offset 0 with limit 30 and sets total to the flattened size, so 4 project results
     * and 3 task results give a total of 7; the list is built twice, once for the items and once
     * for the count.
     */
    constructor(
        projects: SearchResultWrapper<ProjectSearchResult>,
        tasklists: SearchResultWrapper<TaskListSearchResult>,
        tasks: SearchResultWrapper<TaskSearchResult>,
        messages: SearchResultWrapper<MessageSearchResult>,
        milestones: SearchResultWrapper<MilestoneSearchResult>,
        notebooks: SearchResultWrapper<NotebookSearchResult>,
        files: SearchResultWrapper<FileSearchResult>,
        events: SearchResultWrapper<CalendarEventSearchResult>,
        people: SearchResultWrapper<PersonSearchResult>,
        comments: SearchResultWrapper<CommentSearchResult>
    ) : this(
        flattenResults(
            projects,
            tasklists,
            tasks,
            messages,
            milestones,
            notebooks,
            files,
            events,
            people,
            comments
        ),
        0,
        30,
        flattenResults(
            projects,
            tasklists,
            tasks,
            messages,
            milestones,
            notebooks,
            files,
            events,
            people,
            comments
        ).size,
        projects,
        tasklists,
        tasks,
        messages,
        milestones,
        notebooks,
        files,
        events,
        people,
        comments
    )

    /**
     * Keeps the offset, limit, total and all wrappers of page, so total can differ from the size
     * of flattenedList.
     */
    constructor(flattenedList: List<SearchResult>, page: CombinedSearchResultsPage) : this(
        flattenedList,
        page.offset,
        page.limit,
        page.total,
        page.projects,
        page.tasklists,
        page.tasks,
        page.messages,
        page.milestones,
        page.notebooks,
        page.files,
        page.events,
        page.people,
        page.comments
    )

    /**
     * Overrides Page so that this combined page is always reported as final.
     */
    override fun lastPage(): Boolean = true

    /**
     * Reads moreAvailable from the wrapper that matches searchType; because when is used as an
     * expression here, it must cover every SearchType value.
     */
    fun hasMoreAvailable(searchType: SearchType): Boolean =
        when (searchType) {
            SearchType.PROJECT -> projects
            SearchType.TASKLIST -> tasklists
            SearchType.TASK -> tasks
            SearchType.MESSAGE -> messages
            SearchType.MILESTONE -> milestones
            SearchType.NOTEBOOK -> notebooks
            SearchType.FILE -> files
            SearchType.PERSON -> people
            SearchType.COMMENT -> comments
            SearchType.EVENT -> events
            // Top results have no wrapper of their own, so an empty wrapper is used and its
            // moreAvailable value is returned.
            SearchType.TOP_RESULTS -> SearchResultWrapper.empty()
        }.moreAvailable

    companion object {
        /**
         * Joins the results into a new list in argument order; a wrapper with no results adds
         * nothing.
         */
        private fun flattenResults(vararg wrappers: SearchResultWrapper<out SearchResult>): List<SearchResult> {
            val list = ArrayList<SearchResult>()

            for (wrapper in wrappers) {
                list.addAll(wrapper.results)
            }

            return list
        }
    }
}
