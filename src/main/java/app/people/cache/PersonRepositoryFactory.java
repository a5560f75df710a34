/*
 * Dagger factory for PeopleRepository, which draws on most of the people wiring. Its inputs are a
 * Long-keyed memory cache of Person, the PersonCacheStore, a request processor, a PersonApiCache,
 * a PeopleApiDelegate, a CommentPeopleRepository, a ProjectRepository and an entity event
 * dispatcher. The PersonApiCache, PeopleApiDelegate and CommentPeopleRepository types are the ones
 * built by SyncCoordinatorFactory, PreferenceCacheFactory and RepositoryFactory. Building one
 * repository can therefore pull in those factories' whole dependency sets as well.
 */
package app.people.cache;

import app.cache.context.EntityEventDispatcher;
import app.cache.memory.LinkedMemoryCache;
import app.people.dao.PersonCacheStore;
import app.project.ProjectRepository;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.projects.business.entity.people.Person;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonRepositoryFactory implements Factory<PeopleRepository> {
  /**
   * Distinct from the PersonInfo cache used by PersonInfoRepository: it uses the same Long keys
   * but holds Person values.
   */
  private final Provider<LinkedMemoryCache<Long, Person>> memoryCacheProvider;

  private final Provider<PersonCacheStore> personCacheStoreProvider;

  private final Provider<DataRequestProcessor> requestProcessorProvider;

  private final Provider<PersonApiCache> personApiCacheProvider;

  private final Provider<PeopleApiDelegate> peopleApiDelegateProvider;

  private final Provider<CommentPeopleRepository> commentPeopleRepositoryProvider;

  /**
   * ProjectRepository is the only dependency here from outside the people packages. It is resolved
   * on every get() like the rest.
   */
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<EntityEventDispatcher> eventDispatcherProvider;

  public PersonRepositoryFactory(
      Provider<LinkedMemoryCache<Long, Person>> memoryCacheProvider,
      Provider<PersonCacheStore> personCacheStoreProvider,
      Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<PersonApiCache> personApiCacheProvider,
      Provider<PeopleApiDelegate> peopleApiDelegateProvider,
      Provider<CommentPeopleRepository> commentPeopleRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<EntityEventDispatcher> eventDispatcherProvider) {
    this.memoryCacheProvider = memoryCacheProvider;
    this.personCacheStoreProvider = personCacheStoreProvider;
    this.requestProcessorProvider = requestProcessorProvider;
    this.personApiCacheProvider = personApiCacheProvider;
    this.peopleApiDelegateProvider = peopleApiDelegateProvider;
    this.commentPeopleRepositoryProvider = commentPeopleRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  /**
   * All eight providers are resolved eagerly on every call, in constructor order, and a new
   * PeopleRepository is returned. If the CommentPeopleRepository comes from RepositoryFactory,
   * resolving it here pulls in twenty further dependencies, so one get() can build a large object
   * graph.
   */
  @Override
  public PeopleRepository get() {
    return newInstance(memoryCacheProvider.get(), personCacheStoreProvider.get(), requestProcessorProvider.get(), personApiCacheProvider.get(), peopleApiDelegateProvider.get(), commentPeopleRepositoryProvider.get(), projectRepositoryProvider.get(), eventDispatcherProvider.get());
  }

  public static PersonRepositoryFactory create(
      Provider<LinkedMemoryCache<Long, Person>> memoryCacheProvider,
      Provider<PersonCacheStore> personCacheStoreProvider,
      Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<PersonApiCache> personApiCacheProvider,
      Provider<PeopleApiDelegate> peopleApiDelegateProvider,
      Provider<CommentPeopleRepository> commentPeopleRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<EntityEventDispatcher> eventDispatcherProvider) {
    // create only stores the eight providers and resolves none of them; resolution waits for
    // get().
    return new PersonRepositoryFactory(memoryCacheProvider, personCacheStoreProvider, requestProcessorProvider, personApiCacheProvider, peopleApiDelegateProvider, commentPeopleRepositoryProvider, projectRepositoryProvider, eventDispatcherProvider);
  }

  /**
   * Direct construction path taking the eight dependencies already resolved, in the same order as
   * get().
   */
  public static PeopleRepository newInstance(LinkedMemoryCache<Long, Person> memoryCache,
      PersonCacheStore personCacheStore, DataRequestProcessor requestProcessor,
      PersonApiCache personApiCache, PeopleApiDelegate peopleApiDelegate,
      CommentPeopleRepository commentPeopleRepository, ProjectRepository projectRepository,
      EntityEventDispatcher eventDispatcher) {
    return new PeopleRepository(memoryCache, personCacheStore, requestProcessor, personApiCache, peopleApiDelegate, commentPeopleRepository, projectRepository, eventDispatcher);
  }
}
