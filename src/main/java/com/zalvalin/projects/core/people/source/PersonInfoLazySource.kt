package com.zalvalin.projects.core.people.source

import app.processor.reactive.MapStreamPresenter
import app.processor.reactive.BaseLoader
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import io.reactivex.Scheduler

/**
 * Same converter and release scheduler as PersonInfoCachedSource, but built on MapStreamPresenter.
 */
class PersonInfoLazySource(entityConverter: PersonInfoConverter) : MapStreamPresenter<PersonInfo, PersonBaseModel>(entityConverter) {
    /**
     * Every call throws AbstractMethodError, as in MapStreamPresenter, so nothing may call it.
     */
    override fun isReady(): Boolean = throw AbstractMethodError()
    override fun release(): Scheduler = BaseLoader.scheduler()
}
