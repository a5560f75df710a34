/*
 * A ReactiveProcessor that maps a PageSource to a MyDayUiModel through a MyDayUiModelConverter. It
 * also publishes five typed keys naming the parts of the My Day feed: all-day and timed event
 * lists, task and event header data, and the task list. Each key is built once at class load from
 * a string name and a Kotlin class reference. List keys come from listProcessorFor and
 * single-value keys come from processorFor. The release override supplies the parent with the
 * scheduler from BaseLoader's companion.
 */
package com.zalvalin.projects.core.myday2;

import static app.processor.secondary.ProcessorFactoryKt.listProcessorFor;
import static app.processor.secondary.ProcessorFactoryKt.processorFor;

import app.processor.secondary.ProcessorKey;
import app.processor.reactive.BaseLoader;
import app.processor.reactive.ReactiveProcessor;
import app.myday.model.MyDayData;
import app.core.paging.PageSource;

import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.business.entity.task.MyDayTask;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Reflection;

public final class MyDayFeedAdapter extends ReactiveProcessor<PageSource, MyDayUiModel> {

    /**
     * allDayEvents and timedEvents both have CalendarEvent as their element type, so only their
     * name strings tell them apart.
     */
    public static final ProcessorKey.ListKey<CalendarEvent> allDayEvents = listProcessorFor("all_day_events",
                                                                                            Reflection.getOrCreateKotlinClass(
                                                                                                    CalendarEvent.class));
    public static final ProcessorKey.ListKey<CalendarEvent> timedEvents = listProcessorFor("timed_events",
                                                                                           Reflection.getOrCreateKotlinClass(
                                                                                                    CalendarEvent.class));
    /**
     * tasksHeader and eventsHeader both carry MyDayData, so here too only the name separates them.
     */
    public static final ProcessorKey<MyDayData> tasksHeader = processorFor("tasks_header",
                                                                             Reflection.getOrCreateKotlinClass(
                                                                                     MyDayData.class));
    public static final ProcessorKey<MyDayData> eventsHeader = processorFor("events_header",
                                                                              Reflection.getOrCreateKotlinClass(
                                                                                      MyDayData.class));
    public static final ProcessorKey.ListKey<MyDayTask> tasks = listProcessorFor("tasks",
                                                                                   Reflection.getOrCreateKotlinClass(
                                                                                           MyDayTask.class));

    /**
     * Returns the scheduler obtained from BaseLoader's companion instead of creating a new one.
     */
    @Override
    protected Scheduler release() {
        return BaseLoader.Companion.scheduler();
    }


    public MyDayFeedAdapter() {
        // The converter is handed to the parent constructor, so every instance gets its own
        // MyDayUiModelConverter, fixed at construction.
        super(new MyDayUiModelConverter());

    }

    protected boolean isEnabled() {
        throw new AbstractMethodError();
    }
}
