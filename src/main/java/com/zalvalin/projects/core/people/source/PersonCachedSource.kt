package com.zalvalin.projects.core.people.source

import app.processor.reactive.SimpleModelCache
import app.processor.reactive.BaseLoader
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.converter.PersonConverter
import io.reactivex.Scheduler

class PersonCachedSource(entityConverter: PersonConverter) : SimpleModelCache<Person, PersonHandleModel>(entityConverter) {
    /**
     * Not ready, as SimpleModelCache fixes it. The scheduler is fetched from BaseLoader on every
     * call rather than stored.
     */
    override fun release(): Scheduler = BaseLoader.scheduler()
}
