/*
 * Model cache that converts SearchResult entities into SearchItem models with
 * SearchResultConverter, and keeps the converter's project id in step with its own.
 */
package com.zalvalin.projects.core.search.items

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.core.search.mapper.SearchResultConverter
import io.reactivex.Scheduler

class SearchItemsProcessor constructor(
    private val converter: SearchResultConverter
) : SimpleModelCache<SearchResult, SearchItem>(converter) {

    override fun release(): Scheduler = BaseLoader.scheduler()

    /**
     * Starts at -1, and every assignment is also copied into converter.projectId.
     */
    var projectId: Long = -1L
        set(value) {
            field = value
            converter.projectId = value
        }
}
