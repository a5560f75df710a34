/*
 * Dagger factory that builds a new ActivityApiClient on every get(). create() returns one shared
 * factory instance, which the JVM creates through lazy holder-class initialization on first use.
 */
package app.activity.api;

import dagger.internal.Factory;

public final class ActivityApiClientFactory implements Factory<ActivityApiClient> {
  @Override
  public ActivityApiClient get() {
    return newInstance();
  }

  public static ActivityApiClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityApiClient newInstance() {
    return new ActivityApiClient();
  }

  private static final class InstanceHolder {
    private static final ActivityApiClientFactory INSTANCE = new ActivityApiClientFactory();
  }
}
