/*
 * Assembles the My Day screen model. One primary adapter creates a MyDayUiModel from a PageSource,
 * and five secondary processors supply the all-day events, the timed events, the tasks and the two
 * headers. The constructor fixes each list's sort order once. The public methods route attendee
 * lists and selection marks into the matching processors. awaitLatch wires each secondary result
 * into its own field of that one model, which is the state all the processors write to.
 */
package com.zalvalin.projects.core.myday2

import app.core.paging.PageSource
import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.base.ProcessorWrapper
import app.processor.secondary.SecondaryProcessorInfo

import com.zalvalin.projects.business.entity.people.Person

import com.zalvalin.projects.core.calendar.view2.TaskComparators
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.calendar.view2.EventsWithPeopleProcessor
import com.zalvalin.projects.core.myday.data.adapter.PrimaryDataAdapter
import com.zalvalin.projects.core.myday.data.adapter.SecondaryDataAdapter
import com.zalvalin.projects.core.task.sort.factory.TaskComparators.subtaskComparator

class MyDayProcessor(
  private val myDayUiModelProcessor: MyDayFeedAdapter,
  private val timedEventsProcessor: EventsWithPeopleProcessor,
  private val eventsHeaderProcessor: PrimaryDataAdapter,
  private val tasksHeaderProcessor: SecondaryDataAdapter,
  private val allDayEventsProcessor: EventsWithPeopleProcessor,
  val myDayTasksProcessor: MyDayTasksProcessor
) : ProcessorWrapper<PageSource, MyDayUiModel>() {

  init {
    // Timed events use the default comparator and all-day events use the sort-key comparator, so
    // the two lists can be ordered differently.
    val defaultComparator = TaskComparators.INSTANCE.defaultComparator
    timedEventsProcessor.sort(defaultComparator)
    allDayEventsProcessor.sort(TaskComparators.INSTANCE.bySortKeyComparator)
    // The cast gives the task comparator the MyDayTaskUiModel element type that the tasks
    // processor sorts.
    myDayTasksProcessor.sort(subtaskComparator() as Comparator<MyDayTaskUiModel>)
  }

  /**
   * The same attendee list goes to both event processors, so the all-day and timed lists get the
   * same people.
   */
  fun setAttendees(attendees: List<Person>) {
    allDayEventsProcessor.addPeople(attendees)
    timedEventsProcessor.addPeople(attendees)
  }

  /**
   * The id is marked in both event processors, so one call works whether the event sits in the
   * all-day list or the timed list.
   */
  fun selectEvent(eventId: Long) {
    timedEventsProcessor.markSynced(eventId, true)
    allDayEventsProcessor.markSynced(eventId, true)
  }

  fun selectTask(taskId: Long) {
    myDayTasksProcessor.markSynced(taskId, true)
  }

  /**
   * Each secondary processor writes its result into the MyDayUiModel produced by
   * myDayUiModelProcessor, under its own MyDayFeedAdapter key. The three list processors are built
   * with resetWithPrimaryData off. Headers whose visible flag is false are stored as null, so the model
   * holds no header for them. For the tasks header this happens whenever the events count is zero.
   */
  override fun awaitLatch(): CompoundProcessor<PageSource, MyDayUiModel> =
      CompoundProcessor.Builder<PageSource, MyDayUiModel>(myDayUiModelProcessor).apply {
          addProcessor(SecondaryProcessorInfo.Builder<MyDayUiModel, _, List<CalendarEventItem>>(allDayEventsProcessor)
              .withSettings(resetWithPrimaryData = false)
              .withProcessorKey(MyDayFeedAdapter.allDayEvents)
              .withPostProcess { myDay, events -> myDay.allDayEvents = events }
              .build())
          addProcessor(SecondaryProcessorInfo.Builder<MyDayUiModel, _, List<CalendarEventItem>>(timedEventsProcessor)
              .withSettings(resetWithPrimaryData = false)
              .withProcessorKey(MyDayFeedAdapter.timedEvents)
              .withPostProcess { myDay, events -> myDay.timedEvents = events }
              .build())
          addProcessor(SecondaryProcessorInfo.Builder<MyDayUiModel, _, List<MyDayTaskUiModel>>(myDayTasksProcessor)
              .withSettings(resetWithPrimaryData = false)
              .withProcessorKey(MyDayFeedAdapter.tasks)
              .withPostProcess { myDay, tasks -> myDay.tasks = tasks }
              .build())
          addProcessor(SecondaryProcessorInfo.Builder<MyDayUiModel, _, MyDayItem>(tasksHeaderProcessor)
              .withSettings(true, false)
              .withProcessorKey(MyDayFeedAdapter.tasksHeader)
              .withPostProcess { myDay, header -> myDay.tasksHeader = if (header.isDone()) header else null }
              .build())
          // For a MyDayEventsHeader, isDone always returns true, so that header is never replaced
          // by null here.
          addProcessor(SecondaryProcessorInfo.Builder<MyDayUiModel, _, MyDayItem>(eventsHeaderProcessor)
              .withSettings(true, false)
              .withProcessorKey(MyDayFeedAdapter.eventsHeader)
              .withPostProcess { myDay, header ->
                myDay.eventsHeader = if (header.isDone()) header else null
              }
              .build())
          }.build()


  /**
   * Answers through the tasks processor's contains operator, checking whether taskId is among its
   * entries.
   */
  fun isTaskSelected(taskId: Long) = taskId in myDayTasksProcessor
}
