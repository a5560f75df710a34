/*
 * Wires GlobalHomeHeaderConverter into a ReactiveProcessor, so header data is mapped to header
 * models; release returns the shared BaseLoader scheduler.
 */
package com.zalvalin.projects.core.globalhome.model

import io.reactivex.Scheduler
import app.stats.calc.GlobalHomeHeaderData
import app.processor.reactive.BaseLoader
import app.processor.reactive.ReactiveProcessor

class HomeHeaderLoader(converter: GlobalHomeHeaderConverter) :
    ReactiveProcessor<GlobalHomeHeaderData, GlobalHomeHeaderUiModel>(converter) {
    override fun release(): Scheduler = BaseLoader.scheduler()
}
