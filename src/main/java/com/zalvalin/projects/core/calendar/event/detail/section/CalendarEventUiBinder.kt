/*
 * Joins the event model processor with a secondary attendees processor so that one compound
 * processor yields an event UI model with its attendee list filled in. Theme and project calls are
 * forwarded to the event processor, while setAttendees wraps a person list and hands it to the
 * attendees processor. In awaitLatch, each attendees result is written into the current event
 * model by the post-process step. The attendees data is not reset when new primary event data
 * arrives.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import app.processor.secondary.processorFor
import app.ui.feedback.ThemeHolder
import app.ui.model.processor.base.ProcessorWrapper
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.selectedpeople.mapping.PersonProcessor
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleListWrapper
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel

class CalendarEventUiBinder(
        private val calendarEventUiModelProcessor: CalendarEventUiModelProcessor,
        private val attendeesProcessor: PersonProcessor) : ProcessorWrapper<CalendarEvent, CalendarEventUiModel>() {

    /**
     * Throws NullPointerException if the event processor holds no entity yet, so read this only
     * after an event has been processed.
     */
    val calendarEvent: CalendarEvent
        get() = calendarEventUiModelProcessor.entity!!

    fun setTheme(themeWrapper: ThemeHolder) = calendarEventUiModelProcessor.setTheme(themeWrapper)

    fun setAttendees(attendees: List<Person>) {
        attendeesProcessor.getKey(SelectedPeopleListWrapper(attendees))
    }

    override fun awaitLatch(): CompoundProcessor<CalendarEvent, CalendarEventUiModel> {
        val compoundProcessor = CompoundProcessor.Builder(calendarEventUiModelProcessor).apply {
            addProcessor(SecondaryProcessorInfo.Builder<CalendarEventUiModel, SelectedPeopleListWrapper<Person>, SelectedPeopleModel>(attendeesProcessor).apply {
                withSettings(resetWithPrimaryData = false)
                withProcessorKey(attendeesDetailKey)
                withPostProcess { calendarEventUiModel, attendeesUiModel ->
                    calendarEventUiModel.setAttendees(attendeesUiModel)
                }
            }.build())
        }.build()
        return compoundProcessor
    }

    fun setProject(project: Project) {
        calendarEventUiModelProcessor.setProject(project)
    }

    companion object {
        /**
         * Keyed by the name "attendees" and SelectedPeopleListWrapper, the type that setAttendees
         * passes in.
         */
        private val attendeesDetailKey = "attendees".processorFor(SelectedPeopleListWrapper::class)
    }
}
