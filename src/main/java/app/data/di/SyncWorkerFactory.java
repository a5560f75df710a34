/*
 * Builds a LinkListRepository from a DataRequestProcessor, a LinkCache and the LinkRepository that
 * SyncControllerFactory produces. get resolves the three providers in field order and passes them
 * to provide, which returns a new repository per call.
 */
package app.data.di;

import app.link.cache.LinkCache;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncWorkerFactory implements Factory<LinkListRepository> {
  private final Provider<DataRequestProcessor> processorSource;

  private final Provider<LinkCache> cacheSource;

  /**
   * Supplies the third argument. When it comes from SyncControllerFactory, resolving it also
   * resolves that factory's cache, converter and API inputs.
   */
  private final Provider<LinkRepository> controllerSource;

  public SyncWorkerFactory(Provider<DataRequestProcessor> processorSource,
      Provider<LinkCache> cacheSource, Provider<LinkRepository> controllerSource) {
    this.processorSource = processorSource;
    this.cacheSource = cacheSource;
    this.controllerSource = controllerSource;
  }

  @Override
  public LinkListRepository get() {
    return provide(processorSource.get(), cacheSource.get(), controllerSource.get());
  }

  public static SyncWorkerFactory create(Provider<DataRequestProcessor> processorSource,
      Provider<LinkCache> cacheSource, Provider<LinkRepository> controllerSource) {
    return new SyncWorkerFactory(processorSource, cacheSource, controllerSource);
  }

  public static LinkListRepository provide(DataRequestProcessor processor, LinkCache dataSource,
      LinkRepository syncController) {
    return new LinkListRepository(processor, dataSource, syncController);
  }
}
