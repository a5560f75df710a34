/*
 * Builds the list processor that turns TimeLog entities into TimeLogUiModel rows and then attaches
 * person handles to them. The TimeLogItemsProcessor passed in does the conversion as the primary
 * step. A secondary processor fed by PersonCachedSource is registered under peopleKey, and
 * TimeLogListPresenter binds its people observer through that same key.
 */
package com.zalvalin.projects.core.timelog.list

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import app.processor.secondary.listProcessorFor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.source.PersonCachedSource

class TimeLogItemsFactory(private val timeLogItemsProcessor: TimeLogItemsProcessor,
                          private val peopleMapUiModelProcessor: PersonCachedSource) : LazyListProcessorDelegate<TimeLog, TimeLogUiModel>() {

    override fun createDelegate(): ListUiModelProcessor<TimeLog, TimeLogUiModel> {
        val wrapper = ListUiModelProcessor.Wrapper(timeLogItemsProcessor)

        // The secondary step is typed on the converted row list, so its post-process sees
        // TimeLogUiModel objects, not raw TimeLog entities.
        val builder = SecondaryProcessorInfo.Builder<List<TimeLogUiModel>, _, _>(peopleMapUiModelProcessor)
        builder.withSettings(waitForDataProcessed = true)
        builder.withProcessorKey(peopleKey)
        // Each row is changed in place; no new list is produced.
        builder.withPostProcess { timeLogs: List<TimeLogUiModel>, people: Map<Long, PersonHandleModel> ->
            for (timeLog in timeLogs) {
                // A user id that is missing from the map yields null, so that row's personUiModel
                // is cleared rather than left at an earlier value.
                timeLog.personUiModel = people[timeLog.userId]
            }
        }
        wrapper.addProcessor(builder.build())

        return wrapper.withSecondaryProcessors()
    }

    /**
     * Builds a new delegate from createDelegate on each call.
     */
    override fun awaitLatch(): CompoundProcessor<List<TimeLog>, List<TimeLogUiModel>> = createDelegate()

    companion object {
        // Shared key, so the presenter's PeopleObserver and the secondary processor built here
        // refer to the same slot.
        val peopleKey = "people".listProcessorFor(Person::class)
    }

}
