/*
 * Dagger factory for SavedFiltersCache, built by DatabaseModule.createOrderedTaskCache from the
 * projects cache database and an EntityPageOrderDao. get resolves both inputs, while the static
 * provide method takes them ready-made.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.filter.dao.SavedFiltersCache;
import app.order.events.EntityPageOrderDao;

public final class CacheSettingsFactory implements Factory<SavedFiltersCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  private final Provider<EntityPageOrderDao> orderDaoProvider;

  public CacheSettingsFactory(Provider<ProjectsCacheDatabase> databaseProvider,
      Provider<EntityPageOrderDao> orderDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.orderDaoProvider = orderDaoProvider;
  }

  @Override
  public SavedFiltersCache get() {
    // The database is resolved before the order DAO, and neither is kept between calls.
    return provideCacheSettings(databaseProvider.get(), orderDaoProvider.get());
  }

  public static CacheSettingsFactory create(Provider<ProjectsCacheDatabase> databaseProvider,
      Provider<EntityPageOrderDao> orderDaoProvider) {
    return new CacheSettingsFactory(databaseProvider, orderDaoProvider);
  }

  public static SavedFiltersCache provideCacheSettings(ProjectsCacheDatabase database,
      EntityPageOrderDao orderDao) {
    SavedFiltersCache cache = DatabaseModule.INSTANCE.createOrderedTaskCache(database, orderDao);
    // A null cache from the module throws NullPointerException here rather than being injected.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
