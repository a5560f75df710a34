/*
 * Dependency-free Dagger factory: each get builds a new CalendarEventTypeMapper, while getInstance
 * always returns one shared factory.
 */
package app.calendar.data.eventtype;

import dagger.internal.Factory;

public final class EventTypeManagerFactory implements Factory<CalendarEventTypeMapper> {
  @Override
  public CalendarEventTypeMapper get() {
    return newInstance();
  }

  public static EventTypeManagerFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static CalendarEventTypeMapper newInstance() {
    return new CalendarEventTypeMapper();
  }

  /**
   * Loaded only on the first getInstance call, so the shared factory is created lazily and once.
   */
  private static final class Holder {
    private static final EventTypeManagerFactory INSTANCE = new EventTypeManagerFactory();
  }
}
