/*
 * Dagger factory for AccountInfoCache, obtained from DatabaseModule.createProjectCache on the
 * projects cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.account.database.AccountInfoCache;

public final class CacheSessionFactory implements Factory<AccountInfoCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheSessionFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AccountInfoCache get() {
    // Resolves the database on each call; this class keeps no built cache between calls.
    return provideCacheSession(databaseProvider.get());
  }

  public static CacheSessionFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheSessionFactory(databaseProvider);
  }

  public static AccountInfoCache provideCacheSession(ProjectsCacheDatabase database) {
    AccountInfoCache cache = DatabaseModule.INSTANCE.createProjectCache(database);
    // A null result from the module throws NullPointerException instead of being injected.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
