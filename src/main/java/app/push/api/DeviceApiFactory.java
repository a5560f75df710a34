/*
 * Produces PushNotificationsApiImpl objects through one shared factory, which is created when the
 * nested holder class is first used. The factory itself is shared, but get and newInstance each
 * build a new PushNotificationsApiImpl.
 */
package app.push.api;

import dagger.internal.Factory;

public final class DeviceApiFactory implements Factory<PushNotificationsApiImpl> {
  public static DeviceApiFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PushNotificationsApiImpl newInstance() {
    return new PushNotificationsApiImpl();
  }

  @Override
  public PushNotificationsApiImpl get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final DeviceApiFactory INSTANCE = new DeviceApiFactory();
  }
}
