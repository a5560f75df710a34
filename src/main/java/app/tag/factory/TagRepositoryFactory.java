/*
 * Dagger factory for TagRepository2, built from a DataRequestProcessor, a LinkedMemoryCache of
 * tags keyed by Long, a TagSecondaryCache, a TagRepository and a BroadcastDispatcher of
 * AppEventType. On each get() call the five providers are read in constructor order, and
 * newInstance builds a new TagRepository2 from their values, so the repository's lifetime and
 * sharing depend on what each provider returns.
 */
package app.tag.factory;

import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.projects.business.entity.tag.Tag;

import app.broadcast.BroadcastDispatcher;

import app.cache.memory.LinkedMemoryCache;

import app.events.AppEventType;

import app.tag.local.TagSecondaryCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagRepositoryFactory implements Factory<TagRepository2> {
  private final Provider<DataRequestProcessor> requestProcessorProvider;

  private final Provider<LinkedMemoryCache<Long, Tag>> tagCacheProvider;

  /**
   * settingsProvider supplies a TagSecondaryCache, a type that TagRepository's constructor also
   * takes, as SharedPreferencesStoreFactory shows.
   */
  private final Provider<TagSecondaryCache> settingsProvider;

  /**
   * Supplies a TagRepository, the type SharedPreferencesStoreFactory constructs, which newInstance
   * passes as the fourth argument.
   */
  private final Provider<TagRepository> prefsStoreProvider;

  private final Provider<BroadcastDispatcher<AppEventType>> subjectProvider;

  public TagRepositoryFactory(Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<LinkedMemoryCache<Long, Tag>> tagCacheProvider,
      Provider<TagSecondaryCache> settingsProvider, Provider<TagRepository> prefsStoreProvider,
      Provider<BroadcastDispatcher<AppEventType>> subjectProvider) {
    this.requestProcessorProvider = requestProcessorProvider;
    this.tagCacheProvider = tagCacheProvider;
    this.settingsProvider = settingsProvider;
    this.prefsStoreProvider = prefsStoreProvider;
    this.subjectProvider = subjectProvider;
  }

  public static TagRepositoryFactory create(
      Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<LinkedMemoryCache<Long, Tag>> tagCacheProvider,
      Provider<TagSecondaryCache> settingsProvider, Provider<TagRepository> prefsStoreProvider,
      Provider<BroadcastDispatcher<AppEventType>> subjectProvider) {
    return new TagRepositoryFactory(requestProcessorProvider, tagCacheProvider, settingsProvider, prefsStoreProvider, subjectProvider);
  }

  public static TagRepository2 newInstance(DataRequestProcessor requestProcessor,
      LinkedMemoryCache<Long, Tag> tagCache, TagSecondaryCache settings,
      TagRepository prefsStore, BroadcastDispatcher<AppEventType> subject) {
    return new TagRepository2(requestProcessor, tagCache, settings, prefsStore, subject);
  }

  @Override
  public TagRepository2 get() {
    return newInstance(requestProcessorProvider.get(), tagCacheProvider.get(), settingsProvider.get(), prefsStoreProvider.get(), subjectProvider.get());
  }
}
