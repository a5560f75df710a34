package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.people.dao.PersonInfoCache;

/**
 * Supplies PersonInfoCache built by DatabaseModule.createUserCache over the cache database.
 */
public final class CacheQueryFactory implements h.b.c<PersonInfoCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheQueryFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersonInfoCache get() {
    return provideCacheQuery(databaseProvider.get());
  }

  public static CacheQueryFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheQueryFactory(databaseProvider);
  }

  /**
   * Static form for callers that already hold the database.
   */
  public static PersonInfoCache provideCacheQuery(ProjectsCacheDatabase database) {
    PersonInfoCache cache = DatabaseModule.INSTANCE.createUserCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
