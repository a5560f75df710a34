/*
 * Dagger factory that builds a DeviceUse24HourProvider from an Android Context. It resolves the
 * Context provider again on each get, so each new instance receives whatever Context that provider
 * returns at the time.
 */
package app.time.settings;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for
 * {@link DeviceUse24HourProvider}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContextConfigProvider implements Factory<DeviceUse24HourProvider> {
  private final Provider<Context> contextProvider;

  public ContextConfigProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUse24HourProvider get() {
    return createDeviceUse24HourProvider(contextProvider.get());
  }

  public static ContextConfigProvider createContextConfigProvider(
      Provider<Context> contextProvider) {
    return new ContextConfigProvider(contextProvider);
  }

  public static DeviceUse24HourProvider createDeviceUse24HourProvider(Context context) {
    return new DeviceUse24HourProvider(context);
  }
}
