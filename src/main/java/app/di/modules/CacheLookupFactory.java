/*
 * Dagger factory for TagSecondaryCache, built by DatabaseModule.createDashboardCache over the
 * projects cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.tag.local.TagSecondaryCache;

public final class CacheLookupFactory implements Factory<TagSecondaryCache> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheLookupFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TagSecondaryCache get() {
    // Nothing is cached here; each get runs the module call again on the database its provider
    // returns.
    return provideCacheLookup(databaseProvider.get());
  }

  public static CacheLookupFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheLookupFactory(databaseProvider);
  }

  public static TagSecondaryCache provideCacheLookup(ProjectsCacheDatabase database) {
    TagSecondaryCache cache = DatabaseModule.INSTANCE.createDashboardCache(database);
    // Fails with NullPointerException when the module returns null, so injected fields never hold
    // null.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
