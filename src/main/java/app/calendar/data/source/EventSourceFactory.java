/*
 * Dagger factory that builds a CalendarEventMapper from a ReactionsContract and a
 * CalendarEventTypeResponseMapper. get resolves both providers on each call and forwards them to
 * newInstance, so each call yields a new mapper. create only wraps the constructor.
 */
package app.calendar.data.source;

import app.calendar.data.eventtype.CalendarEventTypeResponseMapper;
import app.reactions.contract.ReactionsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventSourceFactory implements Factory<CalendarEventMapper> {
  /**
   * Holds the ReactionsContract dependency, which newInstance passes as the mapper's first
   * constructor argument.
   */
  private final Provider<ReactionsContract> databaseProvider;

  private final Provider<CalendarEventTypeResponseMapper> eventTypeProvider;

  public EventSourceFactory(Provider<ReactionsContract> databaseProvider,
      Provider<CalendarEventTypeResponseMapper> eventTypeProvider) {
    this.databaseProvider = databaseProvider;
    this.eventTypeProvider = eventTypeProvider;
  }

  @Override
  public CalendarEventMapper get() {
    return newInstance(databaseProvider.get(), eventTypeProvider.get());
  }

  public static EventSourceFactory create(Provider<ReactionsContract> databaseProvider,
      Provider<CalendarEventTypeResponseMapper> eventTypeProvider) {
    return new EventSourceFactory(databaseProvider, eventTypeProvider);
  }

  public static CalendarEventMapper newInstance(ReactionsContract database,
      CalendarEventTypeResponseMapper eventType) {
    return new CalendarEventMapper(database, eventType);
  }
}
