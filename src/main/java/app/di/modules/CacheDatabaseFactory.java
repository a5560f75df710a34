/*
 * Dagger factory that opens ProjectsCacheDatabase through DatabaseModule.openCacheDatabase, given
 * a Context, a database name and a DestructiveMigrationCallback. Other factories in this package,
 * such as CacheEntryFactory and CacheIndexFactory, take this database type as their input.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.zalvalin.projects.data.cache.database.DestructiveMigrationCallback;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;

public final class CacheDatabaseFactory implements Factory<ProjectsCacheDatabase> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the name that openCacheDatabase receives for the database.
   */
  private final Provider<String> nameProvider;

  private final Provider<DestructiveMigrationCallback> callbackProvider;

  public CacheDatabaseFactory(Provider<Context> contextProvider, Provider<String> nameProvider,
      Provider<DestructiveMigrationCallback> callbackProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public ProjectsCacheDatabase get() {
    // Each get calls openCacheDatabase again; keeping one open database relies on how this binding
    // is scoped, since this class stores nothing.
    return provideCacheDatabase(contextProvider.get(), nameProvider.get(), callbackProvider.get());
  }

  public static CacheDatabaseFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<DestructiveMigrationCallback> callbackProvider) {
    return new CacheDatabaseFactory(contextProvider, nameProvider, callbackProvider);
  }

  public static ProjectsCacheDatabase provideCacheDatabase(Context context, String name,
      DestructiveMigrationCallback callback) {
    ProjectsCacheDatabase database = DatabaseModule.INSTANCE.openCacheDatabase(context, name, callback);
    // A null database from the module throws NullPointerException here rather than reaching the
    // caches built on top of it.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
