/*
 * Dagger factory for DefaultTimeZoneProvider. Each get builds a new provider, and getInstance
 * returns one shared factory from the lazily loaded InstanceHolder.
 */
package app.time.settings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheProvider implements Factory<DefaultTimeZoneProvider> {
  @Override
  public DefaultTimeZoneProvider get() {
    return createInstance();
  }

  public static CacheProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultTimeZoneProvider createInstance() {
    return new DefaultTimeZoneProvider();
  }

  private static final class InstanceHolder {
    private static final CacheProvider INSTANCE = new CacheProvider();
  }
}
