package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.reactions.data.dao.ReactionsCache;

/**
 * Supplies ReactionsCache via createReactionsSecondaryCache. CacheCounterFactory takes this type,
 * so changes here reach FileVersionCache2 construction.
 */
public final class CacheEntryFactory implements h.b.c<ReactionsCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheEntryFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ReactionsCache get() {
    return provideCacheEntry(databaseProvider.get());
  }

  public static CacheEntryFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheEntryFactory(databaseProvider);
  }

  public static ReactionsCache provideCacheEntry(ProjectsCacheDatabase database) {
    ReactionsCache cache = DatabaseModule.INSTANCE.createReactionsSecondaryCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
