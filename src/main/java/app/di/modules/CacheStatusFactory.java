/*
 * Dagger factory for PersonCacheStore, created by DatabaseModule.createTeamCache over the projects
 * cache database.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.people.dao.PersonCacheStore;

public final class CacheStatusFactory implements Factory<PersonCacheStore> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  public CacheStatusFactory(Provider<ProjectsCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersonCacheStore get() {
    // Each get resolves the database again and passes it to the static method; nothing is stored
    // here.
    return provideCacheStatus(databaseProvider.get());
  }

  public static CacheStatusFactory create(Provider<ProjectsCacheDatabase> databaseProvider) {
    return new CacheStatusFactory(databaseProvider);
  }

  public static PersonCacheStore provideCacheStatus(ProjectsCacheDatabase database) {
    PersonCacheStore cache = DatabaseModule.INSTANCE.createTeamCache(database);
    // Throws NullPointerException if createTeamCache returns null.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
