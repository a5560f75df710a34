/*
 * Dagger factory, with no inputs, for the LinkedMemoryCache of Person keyed by Long, taken from
 * CacheModule.providePersonCache.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cache.memory.LinkedMemoryCache;
import com.zalvalin.projects.business.entity.people.Person;

public final class PersonMapFactory implements Factory<LinkedMemoryCache<Long, Person>> {
  @Override
  public LinkedMemoryCache<Long, Person> get() {
    return providePersonMap();
  }

  public static PersonMapFactory create() {
    // Returns one shared factory from a nested holder class, initialized by the JVM on first use.
    return PersonMapHolder.INSTANCE;
  }

  public static LinkedMemoryCache<Long, Person> providePersonMap() {
    LinkedMemoryCache<Long, Person> cache = CacheModule.INSTANCE.providePersonCache();
    // Null from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }

  private static final class PersonMapHolder {
    private static final PersonMapFactory INSTANCE = new PersonMapFactory();
  }
}
