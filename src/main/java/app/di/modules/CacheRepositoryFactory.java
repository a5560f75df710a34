/*
 * Dagger factory for NotificationCache, produced by DatabaseModule.createNotificationCache over
 * the projects cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.notification.cache.NotificationCache;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;

public final class CacheRepositoryFactory implements Factory<NotificationCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheRepositoryFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationCache get() {
    // Pulls the database from its provider each time and delegates to the static method, which
    // callers with a database already in hand can also use.
    return provideCacheRepository(databaseProvider.get());
  }

  public static CacheRepositoryFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheRepositoryFactory(databaseProvider);
  }

  public static NotificationCache provideCacheRepository(ProjectsCacheDatabase database) {
    NotificationCache cache = DatabaseModule.INSTANCE.createNotificationCache(database);
    // A null cache from the module ends in NullPointerException.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
