/*
 * Dagger factory, with no inputs, for the LinkedMemoryCache of PersonInfo keyed by Long, taken
 * from CacheModule.providePersonInfoCache.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cache.memory.LinkedMemoryCache;
import com.zalvalin.projects.business.entity.people.PersonInfo;

public final class PersonInfoMapFactory implements Factory<LinkedMemoryCache<Long, PersonInfo>> {
  @Override
  public LinkedMemoryCache<Long, PersonInfo> get() {
    return providePersonInfoMap();
  }

  public static PersonInfoMapFactory create() {
    // Hands out one shared factory from a nested holder class that the JVM initializes on first
    // use.
    return PersonInfoMapHolder.INSTANCE;
  }

  public static LinkedMemoryCache<Long, PersonInfo> providePersonInfoMap() {
    LinkedMemoryCache<Long, PersonInfo> cache = CacheModule.INSTANCE.providePersonInfoCache();
    // A null cache from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }

  private static final class PersonInfoMapHolder {
    private static final PersonInfoMapFactory INSTANCE = new PersonInfoMapFactory();
  }
}
