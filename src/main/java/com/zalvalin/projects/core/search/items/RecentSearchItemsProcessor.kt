/*
 * Presenter that turns RecentSearchQuery entities into RecentSearchItem models through the given
 * converter; release() hands back BaseLoader's shared scheduler.
 */
package com.zalvalin.projects.core.search.items

import app.processor.reactive.BaseLoader
import app.processor.reactive.ListStreamPresenter
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery
import com.zalvalin.projects.core.search.mapper.RecentSearchQueryConverter
import io.reactivex.Scheduler

class RecentSearchItemsProcessor constructor(converter: RecentSearchQueryConverter) :
    ListStreamPresenter<RecentSearchQuery, RecentSearchItem>(converter) {

    override fun release(): Scheduler = BaseLoader.scheduler()
}
