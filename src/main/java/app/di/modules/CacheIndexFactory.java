/*
 * Dagger factory for ProjectsFileCache, made by DatabaseModule.createFilesCache from the projects
 * cache database and a FileVersionCache2. CacheCounterFactory in this package produces that
 * FileVersionCache2 type, itself from the database and a ReactionsCache, so one get here can reach
 * three other factories.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.file.cache.ProjectsFileCache;
import app.fileversion.FileVersionCache2;

public final class CacheIndexFactory implements Factory<ProjectsFileCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  private final Provider<FileVersionCache2> fileVersionCacheProvider;

  public CacheIndexFactory(Provider<ProjectsCacheDatabase> databaseProvider,
      Provider<FileVersionCache2> fileVersionCacheProvider) {
    this.databaseProvider = databaseProvider;
    this.fileVersionCacheProvider = fileVersionCacheProvider;
  }

  @Override
  public ProjectsFileCache get() {
    // The database is resolved before the version cache; both are fetched anew per call unless
    // their providers are scoped.
    return provideCacheIndex(databaseProvider.get(), fileVersionCacheProvider.get());
  }

  public static CacheIndexFactory create(Provider<ProjectsCacheDatabase> databaseProvider,
      Provider<FileVersionCache2> fileVersionCacheProvider) {
    return new CacheIndexFactory(databaseProvider, fileVersionCacheProvider);
  }

  public static ProjectsFileCache provideCacheIndex(ProjectsCacheDatabase database,
      FileVersionCache2 fileVersionCache) {
    ProjectsFileCache cache = DatabaseModule.INSTANCE.createFilesCache(database, fileVersionCache);
    // A null cache from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
