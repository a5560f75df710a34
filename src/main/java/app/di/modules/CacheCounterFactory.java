/*
 * Dagger factory for FileVersionCache2, built by DatabaseModule.createDocumentCache from the
 * projects cache database and a ReactionsCache. get pulls both inputs from their providers, while
 * the static provide method can be called directly with ready objects.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import app.fileversion.FileVersionCache2;
import app.reactions.data.dao.ReactionsCache;

public final class CacheCounterFactory implements Factory<FileVersionCache2> {
  private final Provider<ProjectsCacheDatabase> databaseProvider;

  private final Provider<ReactionsCache> reactionsCacheProvider;

  public CacheCounterFactory(Provider<ProjectsCacheDatabase> databaseProvider,
      Provider<ReactionsCache> reactionsCacheProvider) {
    this.databaseProvider = databaseProvider;
    this.reactionsCacheProvider = reactionsCacheProvider;
  }

  @Override
  public FileVersionCache2 get() {
    // The database is fetched before the reactions cache, and both are requested anew on each get,
    // with any reuse left to the providers' scopes.
    return provideCacheCounter(databaseProvider.get(), reactionsCacheProvider.get());
  }

  public static CacheCounterFactory create(Provider<ProjectsCacheDatabase> databaseProvider,
      Provider<ReactionsCache> reactionsCacheProvider) {
    return new CacheCounterFactory(databaseProvider, reactionsCacheProvider);
  }

  public static FileVersionCache2 provideCacheCounter(ProjectsCacheDatabase database,
      ReactionsCache cache) {
    FileVersionCache2 fileVersionCache = DatabaseModule.INSTANCE.createDocumentCache(database, cache);
    // A null result from the module fails here with NullPointerException instead of being
    // injected.
    Preconditions.checkNotNullFromProvides(fileVersionCache);
    return fileVersionCache;
  }
}
