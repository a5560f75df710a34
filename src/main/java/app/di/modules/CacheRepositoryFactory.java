package app.di.modules;

import app.notification.cache.NotificationCache;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;

/**
 * Supplies the NotificationCache built by DatabaseModule.createNotificationCache. get() asks
 * databaseProvider for the database on every call.
 */
public final class CacheRepositoryFactory implements h.b.c<NotificationCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheRepositoryFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationCache get() {
    return provideCacheRepository(databaseProvider.get());
  }

  public static CacheRepositoryFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheRepositoryFactory(databaseProvider);
  }

  /**
   * Static form for callers that already hold the database and do not need the factory.
   */
  public static NotificationCache provideCacheRepository(ProjectsCacheDatabase database) {
    NotificationCache cache = DatabaseModule.INSTANCE.createNotificationCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
