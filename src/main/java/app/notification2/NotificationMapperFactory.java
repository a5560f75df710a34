/*
 * Dagger factory that creates a new NotificationConverter, which needs no dependencies, on every
 * get() or create() call; getInstance() returns a single factory made lazily by the holder class.
 */
package app.notification2;

import dagger.internal.Factory;

public final class NotificationMapperFactory implements Factory<NotificationConverter> {
  @Override
  public NotificationConverter get() {
    return create();
  }

  public static NotificationMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationConverter create() {
    return new NotificationConverter();
  }

  private static final class InstanceHolder {
    private static final NotificationMapperFactory INSTANCE = new NotificationMapperFactory();
  }
}
