/*
 * Dependency-free Dagger factory that hands out a fresh CalendarEventTypeResponseMapper on every
 * get, while getInstance reuses a single factory.
 */
package app.calendar.data.eventtype;

import dagger.internal.Factory;

public final class EventTypeWrapperFactory implements Factory<CalendarEventTypeResponseMapper> {
  @Override
  public CalendarEventTypeResponseMapper get() {
    return newInstance();
  }

  public static EventTypeWrapperFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static CalendarEventTypeResponseMapper newInstance() {
    return new CalendarEventTypeResponseMapper();
  }

  /**
   * The JVM initializes this nested class once, on first access, which makes the lazy singleton
   * thread-safe.
   */
  private static final class Holder {
    private static final EventTypeWrapperFactory INSTANCE = new EventTypeWrapperFactory();
  }
}
