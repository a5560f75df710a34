/*
 * Dagger factory for PersonInfoCache, created by DatabaseModule.createUserCache from the projects
 * cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.people.dao.PersonInfoCache;

public final class CacheQueryFactory implements Factory<PersonInfoCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheQueryFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersonInfoCache get() {
    // Delegates to the static method so both the injected path and direct callers share one null
    // check.
    return provideCacheQuery(databaseProvider.get());
  }

  /**
   * Only wraps the provider; the database is not resolved until get runs.
   */
  public static CacheQueryFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheQueryFactory(databaseProvider);
  }

  public static PersonInfoCache provideCacheQuery(ProjectsCacheDatabase database) {
    PersonInfoCache cache = DatabaseModule.INSTANCE.createUserCache(database);
    // Throws NullPointerException if createUserCache gives null.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
