package app.inject.repo;

import app.people.cache.PersonInfoMapper;
import app.tag.factory.TagConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<NotebookConverter> {
  private final Provider<TagConverter> cacheProvider;

  private final Provider<PersonInfoMapper> settingsProvider;

  public CacheRepositoryFactory(Provider<TagConverter> cacheProvider,
      Provider<PersonInfoMapper> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NotebookConverter get() {
    // Both providers are queried on every call, so each get() returns a new NotebookConverter.
    return newInstance(cacheProvider.get(), settingsProvider.get());
  }

  public static CacheRepositoryFactory create(Provider<TagConverter> cacheProvider,
      Provider<PersonInfoMapper> settingsProvider) {
    return new CacheRepositoryFactory(cacheProvider, settingsProvider);
  }

  /**
   * Builds the converter directly when the caller already holds both dependencies.
   */
  public static NotebookConverter newInstance(TagConverter cache,
      PersonInfoMapper settings) {
    return new NotebookConverter(cache, settings);
  }
}
