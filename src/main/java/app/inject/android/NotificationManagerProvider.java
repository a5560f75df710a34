/*
 * Dagger factory that gets a NotificationManager for a Context from
 * HttpModule.INSTANCE.provideNotificationManager. Every get() asks the context provider first and
 * then the static method, so nothing is kept between calls. The static method stops a null manager
 * with a NullPointerException from Preconditions.
 */
package app.inject.android;

import app.di.modules.account.HttpModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerProvider implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public NotificationManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationManagerProvider create(Provider<Context> contextProvider) {
    return new NotificationManagerProvider(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    NotificationManager manager = HttpModule.INSTANCE.provideNotificationManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }
}
