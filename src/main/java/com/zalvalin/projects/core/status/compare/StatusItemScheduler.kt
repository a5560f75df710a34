/*
 * Caches StatusItems mapped from Status entities by StatusConverter, and returns BaseLoader's
 * scheduler from release.
 */
package com.zalvalin.projects.core.status.compare

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.status.Status
import io.reactivex.Scheduler

class StatusItemScheduler(converter: StatusConverter) : SimpleModelCache<Status, StatusItem>(converter) {

    override fun release(): Scheduler {
        return BaseLoader.scheduler()
    }
}
