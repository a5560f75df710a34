/*
 * Supplies TaskCalendarPropertyEnricher instances from a column view and a calendar event view.
 * create stores the two providers. get reads both on every call and passes them to newInstance,
 * which builds a new enricher. Mind the field names: repositoryProvider yields the ColumnView and
 * trackerProvider yields the CalendarEventView.
 */
package app.analytics.tracking;

import app.calendar.view.defaults.CalendarEventView;
import app.task.board.column.ColumnView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskFactory implements Factory<TaskCalendarPropertyEnricher> {
  private final Provider<ColumnView> repositoryProvider;

  private final Provider<CalendarEventView> trackerProvider;

  public TaskFactory(Provider<ColumnView> repositoryProvider,
      Provider<CalendarEventView> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static TaskFactory create(Provider<ColumnView> repositoryProvider,
      Provider<CalendarEventView> trackerProvider) {
    return new TaskFactory(repositoryProvider, trackerProvider);
  }

  public static TaskCalendarPropertyEnricher newInstance(ColumnView repository,
      CalendarEventView tracker) {
    return new TaskCalendarPropertyEnricher(repository, tracker);
  }

  @Override
  public TaskCalendarPropertyEnricher get() {
    return newInstance(repositoryProvider.get(), trackerProvider.get());
  }
}
