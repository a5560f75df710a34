/*
 * Dagger factory that builds a SystemDownloadRepository from a context, a DownloadManager and a
 * DataRequestProcessor. An instance made through create holds the three providers. Each get() asks
 * every provider for a value and passes the three values to the static provide method. That method
 * can also be called directly with ready objects, bypassing the providers.
 */
package app.download2;

import android.app.DownloadManager;
import android.content.Context;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new SystemDownloadRepository, and nothing is kept between calls.
 */
public final class DownloadModule_ProvideFactory implements Factory<SystemDownloadRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<DataRequestProcessor> processorProvider;

  public DownloadModule_ProvideFactory(final Provider<Context> contextProvider, final Provider<DownloadManager> downloadManagerProvider, final Provider<DataRequestProcessor> processorProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.processorProvider = processorProvider;
  }

  public static DownloadModule_ProvideFactory create(final Provider<Context> contextProvider, final Provider<DownloadManager> downloadManagerProvider, final Provider<DataRequestProcessor> processorProvider) {
    return new DownloadModule_ProvideFactory(contextProvider, downloadManagerProvider, processorProvider);
  }

  public static SystemDownloadRepository provide(final Context context, final DownloadManager downloadManager, final DataRequestProcessor processor) {
    return new SystemDownloadRepository(context, downloadManager, processor);
  }

  @Override
  public SystemDownloadRepository get() {
    // The providers are read in constructor order on each call. Whether they hand back the same
    // objects each time is up to the providers.
    return DownloadModule_ProvideFactory.provide(this.contextProvider.get(), this.downloadManagerProvider.get(), this.processorProvider.get());
  }
}
