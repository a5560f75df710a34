package com.zalvalin.projects.core.item.state

import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer

class TimerListProcessorDelegate(private val processor: TimerRepository) : LazyListProcessorDelegate<ProjectsTimer, TimerItem>() {

    /**
     * The presenter casts getPrimary() back to TimerRepository, so the primary processor here must
     * stay that repository.
     */
    override fun createDelegate() = CompoundProcessor.LazyInitUiModelProcessor(processor).withSecondaryProcessors()
}
