/*
 * Carries one page of search hits in two shapes: a flat list passed to the Page base with offset,
 * limit and total, and one wrapper per result type. Wrappers not passed default to the shared
 * empty one, so hasMoreAvailable can still answer for a type whose wrapper was left out by picking
 * the matching wrapper and reading its flag.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType
import app.core.paging.Page
import app.core.paging.PageSource

@Keep
class SearchResultPage(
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
    val comments: SearchResultWrapper<CommentSearchResult> = SearchResultWrapper.empty(),
) : Page<SearchResult>(flattenedList, offset, limit, total), PageSource {

    /**
     * TOP_RESULTS maps to the empty wrapper, so it always yields false; e.g. a page built with
     * tasks = SearchResultWrapper(true, list) gives true for TASK but false for PROJECT if
     * projects was left out.
     */
    fun hasMoreAvailable(searchType: SearchResultType): Boolean = when (searchType) {
        SearchResultType.PROJECT -> projects
        SearchResultType.TASKLIST -> tasklists
        SearchResultType.TASK -> tasks
        SearchResultType.MESSAGE -> messages
        SearchResultType.MILESTONE -> milestones
        SearchResultType.NOTEBOOK -> notebooks
        SearchResultType.FILE -> files
        SearchResultType.EVENT -> events
        SearchResultType.PERSON -> people
        SearchResultType.COMMENT -> comments
        SearchResultType.TOP_RESULTS -> SearchResultWrapper.empty()
    }.moreAvailable
}
