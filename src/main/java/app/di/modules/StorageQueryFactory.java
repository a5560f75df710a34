package app.di.modules;

import com.zalvalin.projects.data.storage.database.ProjectsStorageDatabase;
import app.search.recent.RecentSearchCache;

/**
 * Reads ProjectsStorageDatabase rather than the cache database, and supplies RecentSearchCache via
 * createStorageSecondaryCache.
 */
public final class StorageQueryFactory implements h.b.c<RecentSearchCache> {
  private final i.a.a<ProjectsStorageDatabase> databaseProvider;

  public StorageQueryFactory(i.a.a<ProjectsStorageDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentSearchCache get() {
    return provideStorageQuery(databaseProvider.get());
  }

  public static StorageQueryFactory create(i.a.a<ProjectsStorageDatabase> databaseProvider) {
    return new StorageQueryFactory(databaseProvider);
  }

  /**
   * Static form for callers that already hold the storage database.
   */
  public static RecentSearchCache provideStorageQuery(ProjectsStorageDatabase database) {
    RecentSearchCache cache = DatabaseModule.INSTANCE.createStorageSecondaryCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
