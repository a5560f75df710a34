/*
 * Dagger factory, with no inputs, for the LinkedMemoryCache of Tag keyed by Long, taken from
 * CacheModule.provideTagCache.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cache.memory.LinkedMemoryCache;
import com.zalvalin.projects.business.entity.tag.Tag;

public final class TagMapFactory implements Factory<LinkedMemoryCache<Long, Tag>> {
  @Override
  public LinkedMemoryCache<Long, Tag> get() {
    return provideTagMap();
  }

  public static TagMapFactory create() {
    // Returns one shared factory from a nested holder class, initialized by the JVM on first use.
    return TagMapHolder.INSTANCE;
  }

  public static LinkedMemoryCache<Long, Tag> provideTagMap() {
    LinkedMemoryCache<Long, Tag> cache = CacheModule.INSTANCE.provideTagCache();
    // Null from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }

  private static final class TagMapHolder {
    private static final TagMapFactory INSTANCE = new TagMapFactory();
  }
}
