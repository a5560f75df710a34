/*
 * Dependency-free Dagger factory that produces a new CalendarApiClient on each get call.
 */
package app.calendar.data.config;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<CalendarApiClient> {
  @Override
  public CalendarApiClient get() {
    return newInstance();
  }

  public static ConfigFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static CalendarApiClient newInstance() {
    return new CalendarApiClient();
  }

  /**
   * The Holder class defers creating the single factory until getInstance first loads it.
   */
  private static final class Holder {
    private static final ConfigFactory INSTANCE = new ConfigFactory();
  }
}
