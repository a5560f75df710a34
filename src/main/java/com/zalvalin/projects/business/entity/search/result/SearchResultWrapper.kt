/*
 * Pairs a typed list of search hits with a more-available flag.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep

@Keep
open class SearchResultWrapper<T: SearchResult> (
    val moreAvailable: Boolean,
    val results: List<T>
) {
    companion object {
        private object EmptyResultWrapper : SearchResultWrapper<SearchResult>(false, emptyList())

        /**
         * Hands out one shared empty instance, with moreAvailable false, for every T.
         */
        fun <T: SearchResult> empty(): SearchResultWrapper<T> = EmptyResultWrapper as SearchResultWrapper<T>
    }
}
