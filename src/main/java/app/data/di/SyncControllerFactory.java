/*
 * Builds a LinkRepository from a LinkCache, a LinkResponseConverter and a LinkApiClient.
 * SyncServiceFactory and LinkApiFactory produce the last two types, and the repository built here
 * is the last input of SyncWorkerFactory. get resolves the providers in field order, and provide
 * constructs a new repository on each call.
 */
package app.data.di;

import app.link.api.LinkApiClient;
import app.link.cache.LinkCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncControllerFactory implements Factory<LinkRepository> {
  private final Provider<LinkCache> dataSource;

  private final Provider<LinkResponseConverter> linkDaoSource;

  private final Provider<LinkApiClient> linkApiSource;

  public SyncControllerFactory(Provider<LinkCache> dataSource,
      Provider<LinkResponseConverter> linkDaoSource, Provider<LinkApiClient> linkApiSource) {
    this.dataSource = dataSource;
    this.linkDaoSource = linkDaoSource;
    this.linkApiSource = linkApiSource;
  }

  @Override
  public LinkRepository get() {
    return provide(dataSource.get(), linkDaoSource.get(), linkApiSource.get());
  }

  public static SyncControllerFactory create(Provider<LinkCache> dataSource,
      Provider<LinkResponseConverter> linkDaoSource, Provider<LinkApiClient> linkApiSource) {
    return new SyncControllerFactory(dataSource, linkDaoSource, linkApiSource);
  }

  public static LinkRepository provide(LinkCache dataSource, LinkResponseConverter linkDao,
      LinkApiClient linkApiClient) {
    return new LinkRepository(dataSource, linkDao, linkApiClient);
  }
}
