package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.project.dao.ProjectCache;

/**
 * Supplies ProjectCache from DatabaseModule.createVersionCache. Keep this pairing intact when
 * renaming either side.
 */
public final class CacheMetricsFactory implements h.b.c<ProjectCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheMetricsFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProjectCache get() {
    return provideCacheMetrics(databaseProvider.get());
  }

  public static CacheMetricsFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheMetricsFactory(databaseProvider);
  }

  public static ProjectCache provideCacheMetrics(ProjectsCacheDatabase database) {
    ProjectCache cache = DatabaseModule.INSTANCE.createVersionCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
