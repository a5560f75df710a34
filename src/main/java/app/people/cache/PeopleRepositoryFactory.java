/*
 * Dagger factory for PersonInfoRepository, assembled from a Long-keyed in-memory cache of
 * PersonInfo, a PersonInfoCache, a request processor, PersonQueries and an entity event
 * dispatcher. The factory stores only providers, and nothing is resolved until get() runs. At that
 * point every provider is asked once per call, giving a new repository each time. newInstance
 * offers the same construction with instances already in hand.
 */
package app.people.cache;

import app.cache.context.EntityEventDispatcher;
import app.cache.memory.LinkedMemoryCache;
import app.people.dao.PersonInfoCache;
import app.people2.PersonQueries;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PeopleRepositoryFactory implements Factory<PersonInfoRepository> {
  /**
   * The memory cache's key type Long and value type PersonInfo must match what
   * PersonInfoRepository's constructor accepts, or this factory will not compile.
   */
  private final Provider<LinkedMemoryCache<Long, PersonInfo>> memoryCacheProvider;

  private final Provider<PersonInfoCache> personInfoCacheProvider;

  private final Provider<DataRequestProcessor> requestProcessorProvider;

  private final Provider<PersonQueries> personQueriesProvider;

  private final Provider<EntityEventDispatcher> eventDispatcherProvider;

  public PeopleRepositoryFactory(
      Provider<LinkedMemoryCache<Long, PersonInfo>> memoryCacheProvider,
      Provider<PersonInfoCache> personInfoCacheProvider,
      Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<PersonQueries> personQueriesProvider,
      Provider<EntityEventDispatcher> eventDispatcherProvider) {
    this.memoryCacheProvider = memoryCacheProvider;
    this.personInfoCacheProvider = personInfoCacheProvider;
    this.requestProcessorProvider = requestProcessorProvider;
    this.personQueriesProvider = personQueriesProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  /**
   * Provider order here is memory cache, store, processor, queries, dispatcher, matching both
   * newInstance and the repository constructor. Reordering one without the others stops
   * compilation.
   */
  @Override
  public PersonInfoRepository get() {
    return newInstance(memoryCacheProvider.get(), personInfoCacheProvider.get(), requestProcessorProvider.get(), personQueriesProvider.get(), eventDispatcherProvider.get());
  }

  public static PeopleRepositoryFactory create(
      Provider<LinkedMemoryCache<Long, PersonInfo>> memoryCacheProvider,
      Provider<PersonInfoCache> personInfoCacheProvider,
      Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<PersonQueries> personQueriesProvider,
      Provider<EntityEventDispatcher> eventDispatcherProvider) {
    return new PeopleRepositoryFactory(memoryCacheProvider, personInfoCacheProvider, requestProcessorProvider, personQueriesProvider, eventDispatcherProvider);
  }

  public static PersonInfoRepository newInstance(LinkedMemoryCache<Long, PersonInfo> memoryCache,
      PersonInfoCache personInfoCache, DataRequestProcessor requestProcessor,
      PersonQueries personQueries, EntityEventDispatcher eventDispatcher) {
    return new PersonInfoRepository(memoryCache, personInfoCache, requestProcessor, personQueries, eventDispatcher);
  }
}
