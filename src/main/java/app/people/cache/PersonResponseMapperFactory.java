/*
 * Dagger factory for PersonResponseMapper, a dependency-free type also consumed by
 * PreferenceCacheFactory and SyncCoordinatorFactory. get() makes a new mapper per call, and
 * create() returns one holder-initialized factory.
 */
package app.people.cache;

import dagger.internal.Factory;

public final class PersonResponseMapperFactory implements Factory<PersonResponseMapper> {
  @Override
  public PersonResponseMapper get() {
    return newInstance();
  }

  public static PersonResponseMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonResponseMapper newInstance() {
    return new PersonResponseMapper();
  }

  private static final class InstanceHolder {
    private static final PersonResponseMapperFactory INSTANCE = new PersonResponseMapperFactory();
  }
}
