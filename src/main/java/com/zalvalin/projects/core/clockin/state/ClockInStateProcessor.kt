/*
 * A ReactiveProcessor that converts ClockInSummary values to ClockInState through
 * ClockInStateConverter and returns BaseLoader's scheduler from release.
 */
package com.zalvalin.projects.core.clockin.state

import app.processor.reactive.BaseLoader
import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.clockin.ClockInSummary
import io.reactivex.Scheduler

class ClockInStateProcessor(
    converter: ClockInStateConverter
) : ReactiveProcessor<ClockInSummary, ClockInState>(converter) {

    override fun release(): Scheduler {
        return BaseLoader.scheduler()
    }

}
