/*
 * Dagger factory for the dependency-free PersonInfoMapper. get() builds a fresh mapper every time,
 * and create() returns a single factory held in a lazily initialized holder class.
 */
package app.people.cache;

import dagger.internal.Factory;

public final class PersonInfoMapperFactory implements Factory<PersonInfoMapper> {
  @Override
  public PersonInfoMapper get() {
    return newInstance();
  }

  public static PersonInfoMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonInfoMapper newInstance() {
    return new PersonInfoMapper();
  }

  private static final class InstanceHolder {
    private static final PersonInfoMapperFactory INSTANCE = new PersonInfoMapperFactory();
  }
}
