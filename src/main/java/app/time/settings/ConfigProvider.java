/*
 * Dagger factory for Use24HourDelegate. Each get resolves the DeviceUse24HourProvider provider and
 * wraps the result in a new delegate, and createUse24HourDelegate does the same for a value
 * already in hand.
 */
package app.time.settings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for
 * {@link Use24HourDelegate}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfigProvider implements Factory<Use24HourDelegate> {
  // This provider is resolved on every get rather than once at construction.
  private final Provider<DeviceUse24HourProvider> deviceUse24HourProvider;

  public ConfigProvider(Provider<DeviceUse24HourProvider> deviceUse24HourProvider) {
    this.deviceUse24HourProvider = deviceUse24HourProvider;
  }

  @Override
  public Use24HourDelegate get() {
    return createUse24HourDelegate(deviceUse24HourProvider.get());
  }

  public static ConfigProvider createConfigProvider(
      Provider<DeviceUse24HourProvider> deviceUse24HourProvider) {
    return new ConfigProvider(deviceUse24HourProvider);
  }

  public static Use24HourDelegate createUse24HourDelegate(DeviceUse24HourProvider deviceUse24HourProvider) {
    return new Use24HourDelegate(deviceUse24HourProvider);
  }
}
