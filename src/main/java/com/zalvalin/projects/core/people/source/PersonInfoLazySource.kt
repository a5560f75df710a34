package com.zalvalin.projects.core.people.source

import app.framework.android.list.processor.source.reactive.LazyProcessor
import app.framework.android.list.processor.source.reactive.ReactiveSchedulers
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import io.reactivex.Scheduler

/**
 * Same converter and release scheduler as PersonInfoCachedSource, but built on LazyProcessor.
 */
class PersonInfoLazySource(entityConverter: PersonInfoConverter) : LazyProcessor<PersonInfo, PersonBaseModel>(entityConverter) {
    /**
     * Not an override; every read throws AbstractMethodError, so nothing may read it.
     */
    protected val isReady: Boolean
        get() = throw AbstractMethodError()
    override val release: Scheduler
        get() = ReactiveSchedulers.scheduler()
}
