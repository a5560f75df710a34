/*
 * Dagger factory for TimeZoneSetter. Each get builds a new setter, and getInstance returns one
 * shared factory from the lazily loaded InstanceHolder.
 */
package app.time.settings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeZoneSetterProvider implements Factory<TimeZoneSetter> {
  @Override
  public TimeZoneSetter get() {
    return createInstance();
  }

  public static TimeZoneSetterProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeZoneSetter createInstance() {
    return new TimeZoneSetter();
  }

  private static final class InstanceHolder {
    private static final TimeZoneSetterProvider INSTANCE = new TimeZoneSetterProvider();
  }
}
