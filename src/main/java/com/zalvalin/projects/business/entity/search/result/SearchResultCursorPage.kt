/*
 * Wraps search results in a cursor-based page that carries only a next cursor and a limit; the
 * copy constructor reuses both values from an existing page with a new list.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep

import common.CursorPage

/**
 * Cursor page for paging through search results
 */
@Keep
class SearchResultCursorPage : CursorPage<SearchResult> {
    constructor(flattenedList: List<SearchResult>, nextCursor: String?, limit: Int) : super(
        flattenedList,
        null,
        nextCursor,
        limit
    )

    constructor(flattenedList: List<SearchResult>, page: SearchResultCursorPage) : this(
        flattenedList,
        page.nextCursor,
        page.limit
    )
}
