package app.inject.android;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerProvider implements h.b.c<NotificationManager> {
  private final i.a.a<Context> contextProvider;

  public NotificationManagerProvider(i.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationManagerProvider create(i.a.a<Context> contextProvider) {
    return new NotificationManagerProvider(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    NotificationManager manager = AppModule.INSTANCE.provideNotificationManager(context);
    h.b.e_2.d(manager);
    return manager;
  }

  @Override
  public NotificationManager get() {
    // Queries the context provider on every call and passes the result straight on; no manager is
    // stored, so each call reflects the current context.
    return provideNotificationManager(contextProvider.get());
  }
}
