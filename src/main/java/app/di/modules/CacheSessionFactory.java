package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.account.database.AccountInfoCache;

/**
 * Supplies AccountInfoCache, built by DatabaseModule.createProjectCache over the cache database.
 * get() reads the database anew each call.
 */
public final class CacheSessionFactory implements h.b.c<AccountInfoCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheSessionFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AccountInfoCache get() {
    return provideCacheSession(databaseProvider.get());
  }

  public static CacheSessionFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheSessionFactory(databaseProvider);
  }

  public static AccountInfoCache provideCacheSession(ProjectsCacheDatabase database) {
    AccountInfoCache cache = DatabaseModule.INSTANCE.createProjectCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
