/*
 * Dependency-free Dagger factory whose get makes a new DeleteCalendarEventRequestMapper each time,
 * while getInstance returns one shared factory built lazily through Holder.
 */
package app.calendar.data.source;

import dagger.internal.Factory;

public final class EventTypeCacheFactory implements Factory<DeleteCalendarEventRequestMapper> {
  @Override
  public DeleteCalendarEventRequestMapper get() {
    return newInstance();
  }

  public static EventTypeCacheFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static DeleteCalendarEventRequestMapper newInstance() {
    return new DeleteCalendarEventRequestMapper();
  }

  /**
   * Initialized on first access, which the JVM makes thread-safe.
   */
  private static final class Holder {
    private static final EventTypeCacheFactory INSTANCE = new EventTypeCacheFactory();
  }
}
