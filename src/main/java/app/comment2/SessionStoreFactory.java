/*
 * Assembles a CommentRemoteSource from SharedPreferences, the CommentCache, the CommentConverter
 * and four clients: TaskCommentsClient, MilestoneCommentsClient, FileVersionCommentDelegate and
 * NotebookCommentsClient. Each get() reads all seven providers and hands the values to newStore,
 * which calls the constructor directly, so a new source is built per call. Unlike
 * SessionRepositoryFactory, it takes SharedPreferences but no CommentApiDelegate,
 * MessageReplyApiDelegate or CommentPayloadMapper.
 */
package app.comment2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.SharedPreferences;
import app.comment.fileversion.FileVersionCommentDelegate;
import app.milestone.comments.api.MilestoneCommentsClient;
import app.notebook.comments.api.NotebookCommentsClient;
import app.provider.third.TaskCommentsClient;
import app.comments.cache.CommentCache;

public final class SessionStoreFactory implements Factory<CommentRemoteSource> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CommentCache> prefsKeysProvider;
  private final Provider<CommentConverter> managerProvider;
  /**
   * helperProvider, cacheProvider and authProvider hold TaskCommentsClient,
   * MilestoneCommentsClient and NotebookCommentsClient. The names do not reflect this, so wire by
   * type.
   */
  private final Provider<TaskCommentsClient> helperProvider;
  private final Provider<MilestoneCommentsClient> cacheProvider;
  private final Provider<FileVersionCommentDelegate> syncProvider;
  private final Provider<NotebookCommentsClient> authProvider;

  public SessionStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<CommentCache> prefsKeysProvider,
      Provider<CommentConverter> managerProvider,
      Provider<TaskCommentsClient> helperProvider,
      Provider<MilestoneCommentsClient> cacheProvider,
      Provider<FileVersionCommentDelegate> syncProvider,
      Provider<NotebookCommentsClient> authProvider) {
    this.preferencesProvider = preferencesProvider;
    this.prefsKeysProvider = prefsKeysProvider;
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
    this.authProvider = authProvider;
  }

  @Override
  public CommentRemoteSource get() {
    // The seven values are fetched in constructor order on each call. Changing
    // CommentRemoteSource's parameters requires updating this call, newStore, create and the
    // fields together.
    return newStore(preferencesProvider.get(), prefsKeysProvider.get(), managerProvider.get(), helperProvider.get(), cacheProvider.get(), syncProvider.get(), authProvider.get());
  }

  public static SessionStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<CommentCache> prefsKeysProvider,
      Provider<CommentConverter> managerProvider,
      Provider<TaskCommentsClient> helperProvider,
      Provider<MilestoneCommentsClient> cacheProvider,
      Provider<FileVersionCommentDelegate> syncProvider,
      Provider<NotebookCommentsClient> authProvider) {
    return new SessionStoreFactory(preferencesProvider, prefsKeysProvider, managerProvider, helperProvider, cacheProvider, syncProvider, authProvider);
  }

  public static CommentRemoteSource newStore(SharedPreferences preferences, CommentCache prefsKeys,
      CommentConverter manager, TaskCommentsClient helper, MilestoneCommentsClient cache,
      FileVersionCommentDelegate sync, NotebookCommentsClient auth) {
    return new CommentRemoteSource(preferences, prefsKeys, manager, helper, cache, sync, auth);
  }
}
