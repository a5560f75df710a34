/*
 * Caches Milestone entities converted to MilestoneUiModel by the given MilestoneUiConverter, and
 * returns BaseLoader's scheduler from release.
 */
package com.zalvalin.projects.core.milestone.list

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.milestone.Milestone
import io.reactivex.Scheduler

class MilestoneProcessor(
    converter: MilestoneUiConverter
) : SimpleModelCache<Milestone, MilestoneUiModel>(converter) {

    override fun release(): Scheduler = BaseLoader.scheduler()
}
