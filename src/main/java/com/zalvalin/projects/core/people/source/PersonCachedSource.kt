/*
 * Runs Person entities through PersonConverter inside a MapStreamPresenter, producing
 * PersonHandleModel values, and hands back BaseLoader's scheduler from release.
 */
package com.zalvalin.projects.core.people.source

import app.processor.reactive.MapStreamPresenter
import app.processor.reactive.BaseLoader
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.converter.PersonConverter
import io.reactivex.Scheduler

class PersonCachedSource(entityConverter: PersonConverter) : MapStreamPresenter<Person, PersonHandleModel>(entityConverter) {
    /**
     * Returns false on every call, whatever has been loaded.
     */
    override fun isReady(): Boolean = false

    /**
     * The scheduler is fetched from BaseLoader on every call rather than stored.
     */
    override fun release(): Scheduler = BaseLoader.scheduler()
}
