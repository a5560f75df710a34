/*
 * Factory for PeopleApiService that builds a new service on every get() or create(). The factory
 * itself is a single instance, created lazily on first use through a nested holder class.
 */
package app.people.provider;

import dagger.internal.Factory;

public final class PersonStoreProvider implements Factory<PeopleApiService> {
  private static final class SingletonHolder {
    private static final PersonStoreProvider instance = new PersonStoreProvider();
  }

  public static PersonStoreProvider getInstance() {
    return SingletonHolder.instance;
  }

  public static PeopleApiService create() {
    return new PeopleApiService();
  }

  @Override
  public PeopleApiService get() {
    return create();
  }
}
