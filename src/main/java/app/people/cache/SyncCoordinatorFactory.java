/*
 * Dagger factory for PersonApiCache, built from the PersonCacheStore, a PeopleApiDelegate and a
 * PersonResponseMapper, the same mapper type the delegate itself is built with. Each get()
 * resolves the three providers afresh and returns a new PersonApiCache, which PeopleRepository
 * then receives as a dependency.
 */
package app.people.cache;

import app.people.dao.PersonCacheStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncCoordinatorFactory implements Factory<PersonApiCache> {
  private final Provider<PersonCacheStore> personCacheStoreProvider;

  private final Provider<PeopleApiDelegate> peopleApiDelegateProvider;

  private final Provider<PersonResponseMapper> personResponseMapperProvider;

  public SyncCoordinatorFactory(
      Provider<PersonCacheStore> personCacheStoreProvider,
      Provider<PeopleApiDelegate> peopleApiDelegateProvider,
      Provider<PersonResponseMapper> personResponseMapperProvider) {
    this.personCacheStoreProvider = personCacheStoreProvider;
    this.peopleApiDelegateProvider = peopleApiDelegateProvider;
    this.personResponseMapperProvider = personResponseMapperProvider;
  }

  /**
   * Provider order (store, delegate, mapper) matches newInstance and the PersonApiCache
   * constructor. None is deferred, so the delegate and mapper exist before the cache is built.
   */
  @Override
  public PersonApiCache get() {
    return newInstance(personCacheStoreProvider.get(), peopleApiDelegateProvider.get(), personResponseMapperProvider.get());
  }

  public static SyncCoordinatorFactory create(
      Provider<PersonCacheStore> personCacheStoreProvider,
      Provider<PeopleApiDelegate> peopleApiDelegateProvider,
      Provider<PersonResponseMapper> personResponseMapperProvider) {
    return new SyncCoordinatorFactory(personCacheStoreProvider, peopleApiDelegateProvider, personResponseMapperProvider);
  }

  public static PersonApiCache newInstance(PersonCacheStore personCacheStore,
      PeopleApiDelegate peopleApiDelegate, PersonResponseMapper personResponseMapper) {
    return new PersonApiCache(personCacheStore, peopleApiDelegate, personResponseMapper);
  }
}
