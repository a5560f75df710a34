/*
 * Supplies the processor for the timer list by wrapping the given TimerRepository in a
 * ListUiModelProcessor.Wrapper with its secondary processors attached.
 */
package com.zalvalin.projects.core.item.state

import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer

class TimerListProcessorDelegate(private val timerRepository: TimerRepository) : LazyListProcessorDelegate<ProjectsTimer, TimerItem>() {

    override fun createDelegate() = ListUiModelProcessor.Wrapper(timerRepository).withSecondaryProcessors()
}
