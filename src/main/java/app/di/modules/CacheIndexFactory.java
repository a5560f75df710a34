package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.file.cache.ProjectsFileCache;
import app.fileversion.FileVersionCache2;

/**
 * Supplies ProjectsFileCache over the cache database and a FileVersionCache2. When that value
 * comes from CacheCounterFactory, a ReactionsCache is built as well.
 */
public final class CacheIndexFactory implements h.b.c<ProjectsFileCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  private final i.a.a<FileVersionCache2> fileVersionCacheProvider;

  public CacheIndexFactory(i.a.a<ProjectsCacheDatabase> databaseProvider,
      i.a.a<FileVersionCache2> fileVersionCacheProvider) {
    this.databaseProvider = databaseProvider;
    this.fileVersionCacheProvider = fileVersionCacheProvider;
  }

  @Override
  public ProjectsFileCache get() {
    return provideCacheIndex(databaseProvider.get(), fileVersionCacheProvider.get());
  }

  public static CacheIndexFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider,
      i.a.a<FileVersionCache2> fileVersionCacheProvider) {
    return new CacheIndexFactory(databaseProvider, fileVersionCacheProvider);
  }

  /**
   * Static form; arguments go database first, then the file version cache.
   */
  public static ProjectsFileCache provideCacheIndex(ProjectsCacheDatabase database,
      FileVersionCache2 fileVersionCache) {
    ProjectsFileCache cache = DatabaseModule.INSTANCE.createFilesCache(database, fileVersionCache);
    h.b.e_2.d(cache);
    return cache;
  }
}
