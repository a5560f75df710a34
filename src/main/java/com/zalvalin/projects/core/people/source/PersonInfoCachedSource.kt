package com.zalvalin.projects.core.people.source

import app.framework.android.list.processor.source.reactive.CachedProcessor
import app.framework.android.list.processor.source.reactive.ReactiveSchedulers
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import io.reactivex.Scheduler

class PersonInfoCachedSource(entityConverter: PersonInfoConverter) : CachedProcessor<PersonInfo, PersonBaseModel>(entityConverter) {
    /**
     * Always reports not ready.
     */
    override val isReady: Boolean
        get() = false
    /**
     * A getter, so the scheduler is fetched from ReactiveSchedulers on every read rather than
     * stored.
     */
    override val release: Scheduler
        get() = ReactiveSchedulers.scheduler()

}
