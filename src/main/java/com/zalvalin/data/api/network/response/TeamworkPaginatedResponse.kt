/*
 * Wraps an HTTP response and its body to read paging numbers, each computed once on first access.
 * Page, total pages and record count come first from the X-Page, X-Pages and X-Records headers.
 * Otherwise they come from the request's page query parameter or the body's meta page, with -1
 * meaning unknown. Whether more pages exist prefers the body's hasMore flag, else compares the
 * page with the total pages.
 */
package com.zalvalin.data.api.network.response

import androidx.annotation.Keep
import app.paging.pageCount
import okhttp3.Response

@Keep
class TeamworkPaginatedResponse<T> internal constructor(response: Response, body: T?) : TeamworkResponse<T>(response, body) {

    val page: Int by lazy { computePageNumber() }

    val pageSize: Int by lazy { getPageSizeFromResponseBody() }

    val totalPages: Int by lazy { computeTotalPages() }

    val totalRecords: Int by lazy { computeCount() }

    fun morePagesAvailable(): Boolean = hasMorePagesAvailable

    private val hasMorePagesAvailable: Boolean by lazy { computeHasMorePagesAvailable() }

    private fun computeCount(): Int {
        return computeField(HEADER_COUNT) { getCountFromResponseBody() }
    }

    // Reads the value from the header, falling back to the response body when the header is missing.
    private fun computeField(headerName: String, computeBodyField: (() -> Int?)? = null): Int {
        var fromHeaderOrDefault = getFromHeaderOrDefault(response, headerName)
        // A header value of -1, which is also the default when the header is absent, triggers the
        // body fallback; a null body result becomes -1 too.
        if (fromHeaderOrDefault == CONST_NO_PAGINATION.toInt()) {
            if (computeBodyField != null) {
                return computeBodyField.invoke() ?: CONST_NO_PAGINATION.toInt()
            }
            fromHeaderOrDefault = CONST_NO_PAGINATION.toInt()
        }
        return fromHeaderOrDefault
    }

    private fun computeHasMorePagesAvailable(): Boolean {
        // With no hasMore in the body, page 2 of 3 gives true and page 3 of 3 gives false; if both
        // are -1 it gives false.
        return getMorePagesAvailableFromResponseBody() ?: (page < totalPages)
    }

    private fun computePageNumber(): Int {
        return computeField(HEADER_PAGE) { getPageNumberFromQueryParameters() }
    }

    private fun computeTotalPages(): Int {
        return computeField(HEADER_PAGES) { getTotalPagesFromResponseBody() }
    }

    private fun getCountFromResponseBody(): Int {
        return getResponsePage()?.count ?: getResponsePage()?.total ?: CONST_NO_PAGINATION.toInt()
    }

    private fun getFromHeaderOrDefault(response: Response, headerName: String) =
        getIntOrDefault(response.header(headerName), CONST_NO_PAGINATION.toInt())

    private fun getMorePagesAvailableFromResponseBody(): Boolean? {
        return getResponsePage()?.hasMore
    }

    private fun getPageNumberFromQueryParameters(): Int {
        // toInt throws NumberFormatException on a non-numeric page parameter.
        return response.request.url.queryParameter("page")?.toInt() ?: CONST_NO_PAGINATION.toInt()
    }

    private fun getPageSizeFromResponseBody(): Int {
        return getResponsePage()?.pageSize ?: getResponsePage()?.limit ?: CONST_NO_PAGINATION.toInt()
    }

    private fun getResponsePage(): PaginatedResponse.Page? {
        return (body as? PaginatedResponse)?.meta?.page
    }

    private fun getTotalPagesFromResponseBody(): Int {
        // Reached only without an X-Pages header; it derives pages from the body's page size and
        // the record total, which may come from the X-Records header.
        return pageCount(pageSize, totalRecords)
    }

    companion object {
        private const val CONST_NO_PAGINATION = -1L
        private const val HEADER_COUNT = "X-Records"
        private const val HEADER_PAGE = "X-Page"
        private const val HEADER_PAGES = "X-Pages"
    }
}
