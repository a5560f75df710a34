package com.zalvalin.projects.core.people.source

import app.framework.android.list.processor.source.reactive.CachedProcessor
import app.framework.android.list.processor.source.reactive.ReactiveSchedulers
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.converter.PersonConverter
import io.reactivex.Scheduler

class PersonCachedSource(entityConverter: PersonConverter) : CachedProcessor<Person, PersonHandleModel>(entityConverter) {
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
