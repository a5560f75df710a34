/*
 * Dagger factory for ReactionsCache, obtained from DatabaseModule.createReactionsSecondaryCache
 * over the projects cache database; CacheCounterFactory takes this type as an input.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.reactions.data.dao.ReactionsCache;

public final class CacheEntryFactory implements Factory<ReactionsCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheEntryFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ReactionsCache get() {
    // Resolves the database on each call and passes it straight to the static provide method.
    return provideCacheEntry(databaseProvider.get());
  }

  public static CacheEntryFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheEntryFactory(databaseProvider);
  }

  public static ReactionsCache provideCacheEntry(ProjectsCacheDatabase database) {
    ReactionsCache cache = DatabaseModule.INSTANCE.createReactionsSecondaryCache(database);
    // Throws NullPointerException rather than injecting a null cache.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
