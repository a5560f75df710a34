/*
 * Dagger factory that builds a NotificationConverter from a TagConverter and a PersonInfoMapper,
 * pulling both from their providers only when get() runs. create() stores the providers, while
 * newInstance() takes ready instances for callers that already hold them.
 */
package app.inject.repo;

import app.people.cache.PersonInfoMapper;
import app.tag.factory.TagConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<NotebookConverter> {
  private final Provider<TagConverter> tagConverterProvider;

  private final Provider<PersonInfoMapper> personInfoMapperProvider;

  public CacheRepositoryFactory(Provider<TagConverter> tagConverterProvider,
      Provider<PersonInfoMapper> personInfoMapperProvider) {
    this.tagConverterProvider = tagConverterProvider;
    this.personInfoMapperProvider = personInfoMapperProvider;
  }

  @Override
  public NotebookConverter get() {
    // Each call asks both providers again and builds a fresh converter, so any sharing of the
    // dependencies is decided by how the providers are scoped.
    return newInstance(tagConverterProvider.get(), personInfoMapperProvider.get());
  }

  public static CacheRepositoryFactory create(Provider<TagConverter> tagConverterProvider,
      Provider<PersonInfoMapper> personInfoMapperProvider) {
    return new CacheRepositoryFactory(tagConverterProvider, personInfoMapperProvider);
  }

  public static NotebookConverter newInstance(TagConverter cache,
      PersonInfoMapper settings) {
    return new NotebookConverter(cache, settings);
  }
}
