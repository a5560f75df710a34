package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.people.dao.PersonCacheStore;

/**
 * Supplies PersonCacheStore via DatabaseModule.createTeamCache over ProjectsCacheDatabase.
 */
public final class CacheStatusFactory implements h.b.c<PersonCacheStore> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheStatusFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersonCacheStore get() {
    return provideCacheStatus(databaseProvider.get());
  }

  public static CacheStatusFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheStatusFactory(databaseProvider);
  }

  /**
   * Static form for callers that already hold the database.
   */
  public static PersonCacheStore provideCacheStatus(ProjectsCacheDatabase database) {
    PersonCacheStore cache = DatabaseModule.INSTANCE.createTeamCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
