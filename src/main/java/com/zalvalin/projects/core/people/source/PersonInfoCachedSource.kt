/*
 * Runs PersonInfo entities through PersonInfoConverter inside a MapStreamPresenter, producing
 * PersonBaseModel values, and hands back BaseLoader's scheduler from release.
 */
package com.zalvalin.projects.core.people.source

import app.processor.reactive.MapStreamPresenter
import app.processor.reactive.BaseLoader
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import io.reactivex.Scheduler

class PersonInfoCachedSource(entityConverter: PersonInfoConverter) : MapStreamPresenter<PersonInfo, PersonBaseModel>(entityConverter) {
    /**
     * Returns false on every call, whatever has been loaded.
     */
    override fun isReady(): Boolean = false
    /**
     * The scheduler is fetched from BaseLoader on every call rather than stored.
     */
    override fun release(): Scheduler = BaseLoader.scheduler()

}
