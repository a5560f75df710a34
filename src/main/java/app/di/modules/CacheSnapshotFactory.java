/*
 * Dagger factory for StatusCache2, made by DatabaseModule.createRecordCache from the projects
 * cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.status.cache.StatusCache2;

public final class CacheSnapshotFactory implements Factory<StatusCache2> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheSnapshotFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StatusCache2 get() {
    // The database is fetched from its provider on every call; any reuse depends on that
    // provider's scope.
    return provideCacheSnapshot(databaseProvider.get());
  }

  public static CacheSnapshotFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheSnapshotFactory(databaseProvider);
  }

  public static StatusCache2 provideCacheSnapshot(ProjectsCacheDatabase database) {
    StatusCache2 cache = DatabaseModule.INSTANCE.createRecordCache(database);
    // Null from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
