/*
 * Dagger factory for RecentSearchCache, built by DatabaseModule.createStorageSecondaryCache over
 * the storage database rather than the projects cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.storage.database.ProjectsStorageDatabase;
import app.search.recent.RecentSearchCache;

public final class StorageQueryFactory implements Factory<RecentSearchCache> {
  private final Provider<ProjectsStorageDatabase> databaseProvider;

  public StorageQueryFactory(Provider<ProjectsStorageDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentSearchCache get() {
    // Resolves the storage database on each call and passes it to the static method, which keeps
    // no result between calls.
    return provideStorageQuery(databaseProvider.get());
  }

  public static StorageQueryFactory create(Provider<ProjectsStorageDatabase> databaseProvider) {
    return new StorageQueryFactory(databaseProvider);
  }

  public static RecentSearchCache provideStorageQuery(ProjectsStorageDatabase database) {
    RecentSearchCache cache = DatabaseModule.INSTANCE.createStorageSecondaryCache(database);
    // A null cache from the module throws NullPointerException rather than being injected.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
