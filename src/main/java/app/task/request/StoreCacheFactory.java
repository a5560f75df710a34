/*
 * Supplies PersonalTaskRequestConverter objects, which take no dependencies. getInstance returns
 * one shared factory, while get() and create() each build a new converter.
 */
package app.task.request;

import dagger.internal.Factory;

public final class StoreCacheFactory implements Factory<PersonalTaskRequestConverter> {
  @Override
  public PersonalTaskRequestConverter get() {
    return create();
  }

  public static StoreCacheFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static PersonalTaskRequestConverter create() {
    return new PersonalTaskRequestConverter();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class-init locking
   * keeps that thread-safe.
   */
  private static final class Holder {
    private static final StoreCacheFactory INSTANCE = new StoreCacheFactory();
  }
}
