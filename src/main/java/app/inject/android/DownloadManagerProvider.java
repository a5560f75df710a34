package app.inject.android;

import app.di.modules.account.HttpModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.app.DownloadManager;
import android.content.Context;

public final class DownloadManagerProvider implements Factory<DownloadManager> {
  private final Provider<Context> contextProvider;

  public DownloadManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DownloadManagerProvider create(Provider<Context> contextProvider) {
    return new DownloadManagerProvider(contextProvider);
  }

  public static DownloadManager provideDownloadManager(Context context) {
    DownloadManager manager = HttpModule.INSTANCE.provideDownloadManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public DownloadManager get() {
    // Each call resolves the context afresh and hands it to HttpModule; nothing is cached, so the
    // manager always comes from the current context.
    return provideDownloadManager(contextProvider.get());
  }
}
