/*
 * Dagger factory for ActivityCache, obtained from DatabaseModule.createBoardCache on the projects
 * cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.activity.cache.ActivityCache;

public final class CacheTransactionFactory implements Factory<ActivityCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheTransactionFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActivityCache get() {
    // Each get resolves the database again and hands it to the static method; nothing is stored
    // here.
    return provideCacheTransaction(databaseProvider.get());
  }

  public static CacheTransactionFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheTransactionFactory(databaseProvider);
  }

  public static ActivityCache provideCacheTransaction(ProjectsCacheDatabase database) {
    ActivityCache cache = DatabaseModule.INSTANCE.createBoardCache(database);
    // A null cache from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
