/*
 * Dagger factory that builds a PersonalTasksAnalytics object from an injected EventLogger. The
 * static create only wraps the provider. Each get() pulls one logger from that provider and passes
 * it to newInstance, which constructs a new analytics object on every call.
 */
package com.zalvalin.projects.core.personaltasks;

import com.zalvalin.projects.core.analytics.EventLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskDetailPresenterFactory implements Factory<PersonalTasksAnalytics> {
  private final Provider<EventLogger> eventLoggerProvider;

  public TaskDetailPresenterFactory(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static TaskDetailPresenterFactory create(Provider<EventLogger> eventLoggerProvider) {
    return new TaskDetailPresenterFactory(eventLoggerProvider);
  }

  public static PersonalTasksAnalytics newInstance(EventLogger eventLogger) {
    return new PersonalTasksAnalytics(eventLogger);
  }

  @Override
  public PersonalTasksAnalytics get() {
    return newInstance(eventLoggerProvider.get());
  }
}
