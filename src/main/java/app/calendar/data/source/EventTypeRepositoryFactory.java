/*
 * Dependency-free Dagger factory: get builds a fresh CalendarEventRequestMapper on each call,
 * while the factory itself is a lazily created singleton.
 */
package app.calendar.data.source;

import dagger.internal.Factory;

public final class EventTypeRepositoryFactory implements Factory<CalendarEventRequestMapper> {
  @Override
  public CalendarEventRequestMapper get() {
    return newInstance();
  }

  public static EventTypeRepositoryFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static CalendarEventRequestMapper newInstance() {
    return new CalendarEventRequestMapper();
  }

  /**
   * The JVM initializes this nested class once, on first use.
   */
  private static final class Holder {
    private static final EventTypeRepositoryFactory INSTANCE = new EventTypeRepositoryFactory();
  }
}
