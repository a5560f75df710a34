package app.di.modules;

import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.tag.local.TagSecondaryCache;

/**
 * Supplies TagSecondaryCache, built by DatabaseModule.createDashboardCache over the cache
 * database. get() reads the database anew each call.
 */
public final class CacheLookupFactory implements h.b.c<TagSecondaryCache> {
  private final i.a.a<ProjectsCacheDatabase> databaseProvider;

  public CacheLookupFactory(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TagSecondaryCache get() {
    return provideCacheLookup(databaseProvider.get());
  }

  public static CacheLookupFactory create(i.a.a<ProjectsCacheDatabase> databaseProvider) {
    return new CacheLookupFactory(databaseProvider);
  }

  public static TagSecondaryCache provideCacheLookup(ProjectsCacheDatabase database) {
    TagSecondaryCache cache = DatabaseModule.INSTANCE.createDashboardCache(database);
    h.b.e_2.d(cache);
    return cache;
  }
}
