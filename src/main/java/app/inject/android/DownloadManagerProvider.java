package app.inject.android;

import android.app.DownloadManager;
import android.content.Context;

public final class DownloadManagerProvider implements h.b.c<DownloadManager> {
  private final i.a.a<Context> contextProvider;

  public DownloadManagerProvider(i.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DownloadManagerProvider create(i.a.a<Context> contextProvider) {
    return new DownloadManagerProvider(contextProvider);
  }

  public static DownloadManager provideDownloadManager(Context context) {
    DownloadManager manager = AppModule.INSTANCE.provideDownloadManager(context);
    h.b.e_2.d(manager);
    return manager;
  }

  @Override
  public DownloadManager get() {
    // Each call resolves the context afresh and hands it to AppModule; nothing is cached, so the
    // manager always comes from the current context.
    return provideDownloadManager(contextProvider.get());
  }
}
