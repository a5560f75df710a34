package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.status.cache.StatusCache2;

/**
 * Supplies StatusCache2 from DatabaseModule.createRecordCache over the cache database, reading
 * databaseProvider on every get().
 */
public final class CacheSnapshotFactory implements h.b.c<StatusCache2> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheSnapshotFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StatusCache2 get() {
    return provideCacheSnapshot(databaseProvider.get());
  }

  public static CacheSnapshotFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheSnapshotFactory(databaseProvider);
  }

  public static StatusCache2 provideCacheSnapshot(ProjectsCacheDatabase database) {
    StatusCache2 cache = DatabaseModule.INSTANCE.createRecordCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
