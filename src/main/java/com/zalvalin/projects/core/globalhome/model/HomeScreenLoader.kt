/*
 * Wires HomeScreenConverter into a ReactiveProcessor, so home data is mapped to a HomeScreenModel;
 * release returns the shared BaseLoader scheduler.
 */
package com.zalvalin.projects.core.globalhome.model

import io.reactivex.Scheduler
import app.stats.calc.GlobalHomeData
import app.processor.reactive.BaseLoader
import app.processor.reactive.ReactiveProcessor

class HomeScreenLoader(converter: HomeScreenConverter) :
    ReactiveProcessor<GlobalHomeData, HomeScreenModel>(converter) {

    override fun release(): Scheduler = BaseLoader.scheduler()
}
