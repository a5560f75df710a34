package com.zalvalin.projects.core.me.convert

import com.zalvalin.projects.business.entity.me.CurrentAccount
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import io.reactivex.Scheduler
import app.processor.reactive.ReactiveProcessor
import app.processor.reactive.BaseLoader

/**
 * Loads the [CurrentAccount] entity as a [PersonHandleModel] through [MeEntityConverter].
 */
internal class MeEntityLoader(entityConverter: MeEntityConverter) :
    ReactiveProcessor<CurrentAccount, PersonHandleModel>(entityConverter) {

    /**
     * Uses the shared scheduler of BaseLoader, so this loader does not choose a thread of
     * its own.
     */
    override fun release(): Scheduler = BaseLoader.scheduler()

}
