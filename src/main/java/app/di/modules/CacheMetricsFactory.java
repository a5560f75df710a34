/*
 * Dagger factory for ProjectCache, made by DatabaseModule.createVersionCache from the projects
 * cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.project.dao.ProjectCache;

public final class CacheMetricsFactory implements Factory<ProjectCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheMetricsFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProjectCache get() {
    // The database comes from its provider on every call, and this class keeps no result between
    // calls.
    return provideCacheMetrics(databaseProvider.get());
  }

  public static CacheMetricsFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheMetricsFactory(databaseProvider);
  }

  public static ProjectCache provideCacheMetrics(ProjectsCacheDatabase database) {
    ProjectCache cache = DatabaseModule.INSTANCE.createVersionCache(database);
    // A null ProjectCache from the module is turned into a NullPointerException here.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
