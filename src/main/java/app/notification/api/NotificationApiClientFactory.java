/*
 * Dagger factory that creates a new NotificationApiClient on each get() or create() call, which it
 * can do because it shares the client's package; getInstance() returns one lazily created factory.
 */
package app.notification.api;

import dagger.internal.Factory;

public final class NotificationApiClientFactory implements Factory<NotificationApiClient> {
  @Override
  public NotificationApiClient get() {
    return create();
  }

  public static NotificationApiClientFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationApiClient create() {
    return new NotificationApiClient();
  }

  private static final class InstanceHolder {
    private static final NotificationApiClientFactory INSTANCE = new NotificationApiClientFactory();
  }
}
