package app.comment2;

import android.content.SharedPreferences;
import app.comment.fileversion.FileVersionCommentDelegate;
import app.milestone.comments.api.MilestoneCommentsClient;
import app.notebook.comments.api.NotebookCommentsClient;
import app.provider.third.TaskCommentsClient;
import app.comments.cache.CommentCache;

/**
 * Builds a CommentRemoteSource from seven dependencies: shared preferences, the comment cache, the
 * converter and one client or delegate per commented entity.
 */
public final class SessionStoreFactory implements h.b.c<CommentRemoteSource> {
  private final i.a.a<SharedPreferences> preferencesProvider;
  private final i.a.a<CommentCache> prefsKeysProvider;
  private final i.a.a<CommentConverter> managerProvider;
  private final i.a.a<TaskCommentsClient> helperProvider;
  private final i.a.a<MilestoneCommentsClient> cacheProvider;
  private final i.a.a<FileVersionCommentDelegate> syncProvider;
  private final i.a.a<NotebookCommentsClient> authProvider;

  public SessionStoreFactory(i.a.a<SharedPreferences> preferencesProvider,
      i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<CommentConverter> managerProvider,
      i.a.a<TaskCommentsClient> helperProvider,
      i.a.a<MilestoneCommentsClient> cacheProvider,
      i.a.a<FileVersionCommentDelegate> syncProvider,
      i.a.a<NotebookCommentsClient> authProvider) {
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
    // Arguments follow newStore's parameter order. Every type differs, so swapping two fails to
    // compile rather than mixing up the clients.
    return newStore(preferencesProvider.get(), prefsKeysProvider.get(), managerProvider.get(), helperProvider.get(), cacheProvider.get(), syncProvider.get(), authProvider.get());
  }

  public static SessionStoreFactory create(i.a.a<SharedPreferences> preferencesProvider,
      i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<CommentConverter> managerProvider,
      i.a.a<TaskCommentsClient> helperProvider,
      i.a.a<MilestoneCommentsClient> cacheProvider,
      i.a.a<FileVersionCommentDelegate> syncProvider,
      i.a.a<NotebookCommentsClient> authProvider) {
    return new SessionStoreFactory(preferencesProvider, prefsKeysProvider, managerProvider, helperProvider, cacheProvider, syncProvider, authProvider);
  }

  /**
   * Usable directly when the caller already holds every dependency. No argument is checked for
   * null here; each is handed straight to the constructor.
   */
  public static CommentRemoteSource newStore(SharedPreferences preferences, CommentCache prefsKeys,
      CommentConverter manager, TaskCommentsClient helper, MilestoneCommentsClient cache,
      FileVersionCommentDelegate sync, NotebookCommentsClient auth) {
    return new CommentRemoteSource(preferences, prefsKeys, manager, helper, cache, sync, auth);
  }
}
