/*
 * Combines a TaskConverter and a CompanyConverter into a GlobalTaskConverter. That is the
 * converter SyncCacheFactory passes into TelnoFenRemoteSource, so this is the first link of that
 * chain.
 */
package app.telnofen;

import app.company.repo.CompanyConverter;
import app.data.request2.TaskConverter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncProvider implements Factory<GlobalTaskConverter> {
  private final Provider<TaskConverter> source;

  private final Provider<CompanyConverter> network;

  public SyncProvider(Provider<TaskConverter> source, Provider<CompanyConverter> network) {
    this.source = source;
    this.network = network;
  }

  public static SyncProvider create(Provider<TaskConverter> source,
      Provider<CompanyConverter> network) {
    return new SyncProvider(source, network);
  }

  public static GlobalTaskConverter newInstance(TaskConverter taskConverter,
      CompanyConverter companyConverter) {
    return new GlobalTaskConverter(taskConverter, companyConverter);
  }

  @Override
  public GlobalTaskConverter get() {
    // Both converters are resolved left to right on every call, and each call returns a new
    // GlobalTaskConverter instance.
    return newInstance(source.get(), network.get());
  }
}
