/*
 * Combines project tile mapping with a timer list into one compound processor.
 * ProjectTileProcessor is the main processor. The timer delegate is added as a secondary one under
 * TIMERS_KEY. After each timer list is produced, TimersBinder writes it into the main model's
 * timer group. ProjectTileUiModel.getItems then shows that group only if it has timers.
 */
package com.zalvalin.projects.core.project.tile

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import app.processor.secondary.listProcessorFor
import app.ui.model.processor.base.ProcessorWrapper
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.core.item.state.TimerItem
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate
import com.zalvalin.projects.core.timer.list.item.idComparator

class ProjectTimersProcessor(
    private val tileProcessor: ProjectTileProcessor,
    private val timerProcessor: TimerListProcessorDelegate
) : ProcessorWrapper<Project, ProjectTileUiModel>() {

    /**
     * The sort order is set once, at construction, before any compound processor is built.
     */
    init {
        timerProcessor.sort(idComparator)
    }

    /**
     * Builds a new compound processor on each call, always with the same two processors.
     */
    override fun awaitLatch(): CompoundProcessor<Project, ProjectTileUiModel> {
        return CompoundProcessor.Builder(tileProcessor).apply {
            addProcessor(
                SecondaryProcessorInfo.Builder<ProjectTileUiModel, _, _>(timerProcessor).apply {
                    withSettings(false)
                    withProcessorKey(TIMERS_KEY)
                    withPostProcess(TimersBinder)
                }.build()
            )
        }.build()
    }

    /**
     * Post-process step that pairs each tile model with the timer items produced for it.
     */
    private object TimersBinder : (ProjectTileUiModel, List<TimerItem>) -> Unit {

        override fun invoke(mainUiModel: ProjectTileUiModel, timers: List<TimerItem>) {
            with(mainUiModel) {
                timers
                    .bindTimers(
                        uiModel = this
                    )
            }
        }

        /**
         * Assigns rather than appends, so each pass replaces the earlier timers.
         */
        private fun List<TimerItem>.bindTimers(uiModel: ProjectTileUiModel) {
            uiModel.timerContainerUiModel.timers = this
        }
    }

    companion object {
        /**
         * Key for the secondary timer list, made from "timers" and the ProjectsTimer class.
         */
        private val TIMERS_KEY = "timers".listProcessorFor(ProjectsTimer::class)
    }

}
