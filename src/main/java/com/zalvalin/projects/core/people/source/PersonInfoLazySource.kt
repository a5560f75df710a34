package com.zalvalin.projects.core.people.source

import app.processor.reactive.ReactiveProcessor
import app.processor.reactive.BaseLoader
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import io.reactivex.Scheduler

/**
 * Same converter and release scheduler as PersonInfoCachedSource, but for a single person (the
 * creator), built on ReactiveProcessor.
 */
class PersonInfoLazySource(entityConverter: PersonInfoConverter) : ReactiveProcessor<PersonInfo, PersonBaseModel>(entityConverter) {
    /**
     * Every call throws AbstractMethodError, so nothing may call it.
     */
    override fun isReady(): Boolean = throw AbstractMethodError()
    override fun release(): Scheduler = BaseLoader.scheduler()
}
