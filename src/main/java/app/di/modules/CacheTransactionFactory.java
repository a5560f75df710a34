package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.activity.cache.ActivityCache;

/**
 * Supplies ActivityCache, built by DatabaseModule.createBoardCache over the cache database. get()
 * reads the database anew each call.
 */
public final class CacheTransactionFactory implements h.b.c<ActivityCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheTransactionFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActivityCache get() {
    return provideCacheTransaction(databaseProvider.get());
  }

  public static CacheTransactionFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheTransactionFactory(databaseProvider);
  }

  public static ActivityCache provideCacheTransaction(ProjectsCacheDatabase database) {
    ActivityCache cache = DatabaseModule.INSTANCE.createBoardCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
