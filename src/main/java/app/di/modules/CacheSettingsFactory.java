package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.filter.dao.SavedFiltersCache;
import app.order.events.EntityPageOrderDao;

/**
 * Supplies SavedFiltersCache via createOrderedTaskCache, which combines the cache database with
 * EntityPageOrderDao.
 */
public final class CacheSettingsFactory implements h.b.c<SavedFiltersCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  private final i.a.a<EntityPageOrderDao> orderDaoProvider;

  public CacheSettingsFactory(i.a.a<ProjectsCacheDatabase> databaseProvider,
      i.a.a<EntityPageOrderDao> orderDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.orderDaoProvider = orderDaoProvider;
  }

  @Override
  public SavedFiltersCache get() {
    // Both providers are read on each get(), database first, and neither value is kept.
    return provideCacheSettings(databaseProvider.get(), orderDaoProvider.get());
  }

  public static CacheSettingsFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider,
      i.a.a<EntityPageOrderDao> orderDaoProvider) {
    return new CacheSettingsFactory(databaseProvider, orderDaoProvider);
  }

  public static SavedFiltersCache provideCacheSettings(ProjectsCacheDatabase database,
      EntityPageOrderDao orderDao) {
    SavedFiltersCache cache = DatabaseModule.INSTANCE.createOrderedTaskCache(database, orderDao);
    h.b.e_2.d(cache);
    return cache;
  }
}
