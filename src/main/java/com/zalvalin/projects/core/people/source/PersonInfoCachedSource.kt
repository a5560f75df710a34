package com.zalvalin.projects.core.people.source

import app.processor.reactive.SimpleModelCache
import app.processor.reactive.BaseLoader
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import io.reactivex.Scheduler

class PersonInfoCachedSource(entityConverter: PersonInfoConverter) : SimpleModelCache<PersonInfo, PersonBaseModel>(entityConverter) {
    /**
     * Not ready, as SimpleModelCache fixes it. The scheduler is fetched from BaseLoader on every
     * call rather than stored.
     */
    override fun release(): Scheduler = BaseLoader.scheduler()

}
