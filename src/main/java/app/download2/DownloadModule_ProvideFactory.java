package app.download2;

import android.app.DownloadManager;
import android.content.Context;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import h.b.c;

/**
 * Every get() builds a new ISystemDownloadRepository, and nothing is kept between calls.
 */
public final class DownloadModule_ProvideFactory implements c<ISystemDownloadRepository> {
  private final i.a.a<Context> contextProvider;
  private final i.a.a<DownloadManager> downloadManagerProvider;
  private final i.a.a<DataRequestProcessor> processorProvider;

  public DownloadModule_ProvideFactory(final i.a.a<Context> contextProvider, final i.a.a<DownloadManager> downloadManagerProvider, final i.a.a<DataRequestProcessor> processorProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.processorProvider = processorProvider;
  }

  public static DownloadModule_ProvideFactory create(final i.a.a<Context> contextProvider, final i.a.a<DownloadManager> downloadManagerProvider, final i.a.a<DataRequestProcessor> processorProvider) {
    return new DownloadModule_ProvideFactory(contextProvider, downloadManagerProvider, processorProvider);
  }

  /**
   * This static form builds the repository from dependencies already at hand, without provider
   * objects.
   */
  public static ISystemDownloadRepository provide(final Context context, final DownloadManager downloadManager, final DataRequestProcessor processor) {
    return new ISystemDownloadRepository(context, downloadManager, processor);
  }

  @Override
  public ISystemDownloadRepository get() {
    // The providers are read only when get() runs, never in the constructor.
    return DownloadModule_ProvideFactory.provide(this.contextProvider.get(), this.downloadManagerProvider.get(), this.processorProvider.get());
  }
}
