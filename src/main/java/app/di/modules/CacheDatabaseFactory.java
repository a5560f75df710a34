package app.di.modules;

import android.content.Context;

import com.zalvalin.projects.data.cache.database.DestructiveMigrationCallback;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;

/**
 * Opens ProjectsCacheDatabase through DatabaseModule.openCacheDatabase, using a name and a
 * DestructiveMigrationCallback.
 */
public final class CacheDatabaseFactory implements h.b.c<ProjectsCacheDatabase> {
  private final i.a.a<Context> contextProvider;

  private final i.a.a<String> nameProvider;

  private final i.a.a<DestructiveMigrationCallback> callbackProvider;

  public CacheDatabaseFactory(i.a.a<Context> contextProvider, i.a.a<String> nameProvider,
      i.a.a<DestructiveMigrationCallback> callbackProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.callbackProvider = callbackProvider;
  }

  /**
   * Each call runs openCacheDatabase again; nothing in this class keeps an earlier result.
   */
  @Override
  public ProjectsCacheDatabase get() {
    // Providers are read in the order context, name, callback, matching the parameters of
    // provideCacheDatabase.
    return provideCacheDatabase(contextProvider.get(), nameProvider.get(), callbackProvider.get());
  }

  public static CacheDatabaseFactory create(i.a.a<Context> contextProvider,
      i.a.a<String> nameProvider, i.a.a<DestructiveMigrationCallback> callbackProvider) {
    return new CacheDatabaseFactory(contextProvider, nameProvider, callbackProvider);
  }

  public static ProjectsCacheDatabase provideCacheDatabase(Context context, String name,
      DestructiveMigrationCallback callback) {
    ProjectsCacheDatabase database = DatabaseModule.INSTANCE.openCacheDatabase(context, name, callback);
    h.b.e_2.d(database);
    return database;
  }
}
