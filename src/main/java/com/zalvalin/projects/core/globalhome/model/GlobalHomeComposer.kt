/*
 * Combines the home screen's main loader with two secondary sources, the header loader and the
 * timer list, into one HomeScreenModel. awaitLatch builds a compound processor with the home
 * loader as its primary and registers each secondary under its own key. When a secondary yields
 * its UI model, the matching binder object writes it into the header field or the timer container
 * of the main model. The timer list gets its id ordering once, at construction. getCalendarEvent
 * returns the next event from the home loader's current entity, or null while no entity is loaded.
 */
package com.zalvalin.projects.core.globalhome.model

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.core.item.state.TimerItem
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate
import com.zalvalin.projects.core.timer.list.item.idComparator
import app.stats.calc.GlobalHomeData
import app.stats.calc.GlobalHomeHeaderData
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import app.ui.model.processor.base.ProcessorWrapper
import app.processor.secondary.listProcessorFor
import app.processor.secondary.processorFor

/**
 * HomeScreen data provider
 */
class GlobalHomeComposer(
        private val globalHomeProcessor: HomeScreenLoader,
        private val headerProcessor: HomeHeaderLoader,
        private val timerProcessor: TimerListProcessorDelegate,
) : ProcessorWrapper<GlobalHomeData, HomeScreenModel>() {

    init {
        // Sets the id ordering on the timer delegate before any load is composed.
        timerProcessor.sort(idComparator)
    }

    fun getCalendarEvent() = globalHomeProcessor.entity?.nextEvent

    override fun awaitLatch() = CompoundProcessor.Builder(globalHomeProcessor).apply {
            addProcessor(
                    SecondaryProcessorInfo.Builder<HomeScreenModel, GlobalHomeHeaderData, GlobalHomeHeaderUiModel>(headerProcessor)
                            .withSettings(false)
                            .withProcessorKey(headerKey)
                            .withPostProcess(HeaderBinder)
                            .build()
            )
            addProcessor(
                    SecondaryProcessorInfo.Builder<HomeScreenModel, _, _>(timerProcessor)
                            .withSettings(false)
                            .withProcessorKey(timersKey)
                            .withPostProcess(TimerBinder)
                            .build()
            )
    }.build()

    private object HeaderBinder : Function2<HomeScreenModel, GlobalHomeHeaderUiModel, Unit> {
        override fun invoke(mainUiModel: HomeScreenModel, headerUiModel: GlobalHomeHeaderUiModel) {
            mainUiModel.headerUiModel = headerUiModel
        }
    }

    private object TimerBinder : Function2<HomeScreenModel, List<TimerItem>, Unit> {
        override fun invoke(mainUiModel: HomeScreenModel, timers: List<TimerItem>) {
            mainUiModel.timerContainerUiModel.timers = timers
        }
    }

    companion object {
        /**
         * headerKey is public because the presenter binds its header subscriber under this same
         * key.
         */
        val headerKey = "global_home_header".processorFor(GlobalHomeHeaderData::class)
        private val timersKey = "global_home_timers".listProcessorFor(ProjectsTimer::class)

    }
}
