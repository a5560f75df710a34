/*
 * Dagger factory that assembles a DeleteListenersBinder from six dependencies covering tasks,
 * calendar events and time logs. create or the constructor stores one provider per dependency. get
 * reads each provider once and hands the results to newInstance, which passes them to the binder
 * constructor. Argument order is the same in the constructor, create, newInstance and get: task
 * lookup, task delete feedback, calendar event repository, calendar event delete handler, time log
 * source, time log description provider. All four must be kept in step when a dependency is added
 * or removed.
 */
package com.zalvalin.projects.core.notification;

import com.zalvalin.projects.core.calendar.event.detail.factory.CalendarEventDeleteHandler;
import com.zalvalin.projects.core.taskdelete.TaskDeleteEntityFeedback;
import com.zalvalin.projects.core.timelog.delete.TimeLogDescriptionProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import calendar.event.delete.CalendarEventRepositoryContract;
import app.task.lookup.TaskLookup;
import app.timelog.delete.TimeLogSource;

public final class StatsPresenterFactory implements Factory<DeleteListenersBinder> {

    //========================================================================================================================================
    // Fields
    //========================================================================================================================================

    private final Provider<TaskLookup> taskLookupProvider;
    /**
     * Providers are final and set once by the constructor, so one factory always builds binders
     * from the same sources.
     */
    private final Provider<TaskDeleteEntityFeedback> taskDeleteEntityFeedbackProvider;
    private final Provider<CalendarEventRepositoryContract> calendarEventRepositoryProvider;
    private final Provider<CalendarEventDeleteHandler> calendarEventDeleteHandlerProvider;
    private final Provider<TimeLogSource> timeLogSourceProvider;
    private final Provider<TimeLogDescriptionProvider> timeLogDescriptionProvider;

    //========================================================================================================================================
    // Constructor
    //========================================================================================================================================

    public StatsPresenterFactory(Provider<TaskLookup> taskLookupProvider,
                                 Provider<TaskDeleteEntityFeedback> taskDeleteEntityFeedbackProvider,
                                 Provider<CalendarEventRepositoryContract> calendarEventRepositoryProvider,
                                 Provider<CalendarEventDeleteHandler> calendarEventDeleteHandlerProvider,
                                 Provider<TimeLogSource> timeLogSourceProvider,
                                 Provider<TimeLogDescriptionProvider> timeLogDescriptionProvider) {
        // Storing providers instead of values defers each lookup to get, so building the factory
        // creates none of the dependencies.
        this.taskLookupProvider = taskLookupProvider;
        this.taskDeleteEntityFeedbackProvider = taskDeleteEntityFeedbackProvider;
        this.calendarEventRepositoryProvider = calendarEventRepositoryProvider;
        this.calendarEventDeleteHandlerProvider = calendarEventDeleteHandlerProvider;
        this.timeLogSourceProvider = timeLogSourceProvider;
        this.timeLogDescriptionProvider = timeLogDescriptionProvider;
    }

    //========================================================================================================================================
    // Public methods
    //========================================================================================================================================

    public static StatsPresenterFactory create(Provider<TaskLookup> taskLookupProvider,
                                               Provider<TaskDeleteEntityFeedback> taskDeleteEntityFeedbackProvider,
                                               Provider<CalendarEventRepositoryContract> calendarEventRepositoryProvider,
                                               Provider<CalendarEventDeleteHandler> calendarEventDeleteHandlerProvider,
                                               Provider<TimeLogSource> timeLogSourceProvider,
                                               Provider<TimeLogDescriptionProvider> timeLogDescriptionProvider) {
        // Static entry point equivalent to the constructor; it adds no checks or caching.
        return new StatsPresenterFactory(
                taskLookupProvider,
                taskDeleteEntityFeedbackProvider,
                calendarEventRepositoryProvider,
                calendarEventDeleteHandlerProvider,
                timeLogSourceProvider,
                timeLogDescriptionProvider);
    }

    public static DeleteListenersBinder newInstance(TaskLookup taskLookup,
                                                    TaskDeleteEntityFeedback taskDeleteEntityFeedback,
                                                    CalendarEventRepositoryContract calendarEventRepository,
                                                    CalendarEventDeleteHandler calendarEventDeleteHandler,
                                                    TimeLogSource timeLogSource,
                                                    TimeLogDescriptionProvider timeLogDescriptionProvider) {
        // Builds a binder directly from ready values; get goes through here, so both routes
        // construct it identically.
        return new DeleteListenersBinder(
                taskLookup,
                taskDeleteEntityFeedback,
                calendarEventRepository,
                calendarEventDeleteHandler,
                timeLogSource,
                timeLogDescriptionProvider);
    }

    //========================================================================================================================================
    // Overridden methods
    //========================================================================================================================================

    @Override
    public DeleteListenersBinder get() {
        // Calls all six providers once per invocation, in parameter order, and returns a new
        // binder each time. Whether the dependencies themselves are shared depends on how each
        // provider is bound.
        return newInstance(
                taskLookupProvider.get(),
                taskDeleteEntityFeedbackProvider.get(),
                calendarEventRepositoryProvider.get(),
                calendarEventDeleteHandlerProvider.get(),
                timeLogSourceProvider.get(),
                timeLogDescriptionProvider.get());
    }
}
