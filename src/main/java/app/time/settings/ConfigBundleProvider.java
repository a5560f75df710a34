/*
 * Dagger factory that builds a TimeFormatDelegate from a default time zone provider, a time zone
 * setter and a 24-hour setting delegate. Each get resolves all three providers and creates a new
 * delegate from them. createTimeFormatDelegate can also be called directly with values that are
 * already resolved.
 */
package app.time.settings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for
 * {@link TimeFormatDelegate}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfigBundleProvider implements Factory<TimeFormatDelegate> {
  // The providers are kept unresolved, so each call to get may receive fresh instances, depending
  // on how those providers are bound.
  private final Provider<DefaultTimeZoneProvider> timeZoneProvider;

  private final Provider<TimeZoneSetter> timeZoneSetter;

  private final Provider<Use24HourDelegate> use24HourSetting;

  public ConfigBundleProvider(Provider<DefaultTimeZoneProvider> timeZoneProvider,
      Provider<TimeZoneSetter> timeZoneSetter, Provider<Use24HourDelegate> use24HourSetting) {
    this.timeZoneProvider = timeZoneProvider;
    this.timeZoneSetter = timeZoneSetter;
    this.use24HourSetting = use24HourSetting;
  }

  @Override
  public TimeFormatDelegate get() {
    // The argument order mirrors the TimeFormatDelegate constructor: time zone provider, then
    // setter, then 24-hour delegate.
    return createTimeFormatDelegate(timeZoneProvider.get(), timeZoneSetter.get(), use24HourSetting.get());
  }

  public static ConfigBundleProvider createConfigBundleProvider(
      Provider<DefaultTimeZoneProvider> timeZoneProvider,
      Provider<TimeZoneSetter> timeZoneSetter, Provider<Use24HourDelegate> use24HourSetting) {
    return new ConfigBundleProvider(timeZoneProvider, timeZoneSetter, use24HourSetting);
  }

  public static TimeFormatDelegate createTimeFormatDelegate(DefaultTimeZoneProvider timeZoneProvider,
      TimeZoneSetter timeZoneSetter, Use24HourDelegate use24HourSetting) {
    return new TimeFormatDelegate(timeZoneProvider, timeZoneSetter, use24HourSetting);
  }
}
