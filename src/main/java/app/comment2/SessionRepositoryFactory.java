/*
 * Assembles a CommentRemoteHelper from the CommentCache, the CommentConverter, a
 * CommentPayloadMapper and six comment delegates and clients: CommentApiDelegate,
 * TaskCommentsClient, MessageReplyApiDelegate, MilestoneCommentsClient, FileVersionCommentDelegate
 * and NotebookCommentsClient. get() resolves all nine providers on each call and passes the values
 * through newRepository to the constructor, so each call yields a new helper. Four of the inputs
 * have types that the no-argument factories in this document build, and the converter has the type
 * that SessionManagerFactory builds.
 */
package app.comment2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.comment.api.CommentApiDelegate;
import app.comment.fileversion.FileVersionCommentDelegate;
import app.milestone.comments.api.MilestoneCommentsClient;
import app.notebook.comments.api.NotebookCommentsClient;
import app.reply.api.MessageReplyApiDelegate;
import app.provider.third.TaskCommentsClient;
import app.comments.cache.CommentCache;

public final class SessionRepositoryFactory implements Factory<CommentRemoteHelper> {
  /**
   * Names such as cacheProvider, logProvider and authProvider do not describe the client types
   * they hold. Rely on the generic types when wiring or reordering.
   */
  private final Provider<CommentCache> prefsKeysProvider;
  private final Provider<CommentConverter> managerProvider;
  private final Provider<CommentApiDelegate> sessionHelperProvider;
  private final Provider<TaskCommentsClient> networkProvider;
  private final Provider<MessageReplyApiDelegate> authProvider;
  private final Provider<MilestoneCommentsClient> cacheProvider;
  private final Provider<FileVersionCommentDelegate> syncProvider;
  private final Provider<NotebookCommentsClient> logProvider;
  private final Provider<CommentPayloadMapper> keyHolderProvider;

  public SessionRepositoryFactory(Provider<CommentCache> prefsKeysProvider,
      Provider<CommentConverter> managerProvider,
      Provider<CommentApiDelegate> sessionHelperProvider,
      Provider<TaskCommentsClient> networkProvider,
      Provider<MessageReplyApiDelegate> authProvider,
      Provider<MilestoneCommentsClient> cacheProvider,
      Provider<FileVersionCommentDelegate> syncProvider,
      Provider<NotebookCommentsClient> logProvider,
      Provider<CommentPayloadMapper> keyHolderProvider) {
    this.prefsKeysProvider = prefsKeysProvider;
    this.managerProvider = managerProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.networkProvider = networkProvider;
    this.authProvider = authProvider;
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
    this.logProvider = logProvider;
    this.keyHolderProvider = keyHolderProvider;
  }

  @Override
  public CommentRemoteHelper get() {
    // Argument order must match newRepository's parameter list exactly. The nine providers are
    // called in that order on every get().
    return newRepository(prefsKeysProvider.get(), managerProvider.get(), sessionHelperProvider.get(), networkProvider.get(), authProvider.get(), cacheProvider.get(), syncProvider.get(), logProvider.get(), keyHolderProvider.get());
  }

  public static SessionRepositoryFactory create(Provider<CommentCache> prefsKeysProvider,
      Provider<CommentConverter> managerProvider,
      Provider<CommentApiDelegate> sessionHelperProvider,
      Provider<TaskCommentsClient> networkProvider,
      Provider<MessageReplyApiDelegate> authProvider,
      Provider<MilestoneCommentsClient> cacheProvider,
      Provider<FileVersionCommentDelegate> syncProvider,
      Provider<NotebookCommentsClient> logProvider,
      Provider<CommentPayloadMapper> keyHolderProvider) {
    return new SessionRepositoryFactory(prefsKeysProvider, managerProvider, sessionHelperProvider, networkProvider, authProvider, cacheProvider, syncProvider, logProvider, keyHolderProvider);
  }

  /**
   * Lets callers that already hold the nine collaborators build the helper without providers; no
   * argument is checked here.
   */
  public static CommentRemoteHelper newRepository(CommentCache prefsKeys,
      CommentConverter manager, CommentApiDelegate sessionHelper, TaskCommentsClient network,
      MessageReplyApiDelegate auth, MilestoneCommentsClient cache, FileVersionCommentDelegate sync,
      NotebookCommentsClient log, CommentPayloadMapper keyHolder) {
    return new CommentRemoteHelper(prefsKeys, manager, sessionHelper, network, auth, cache, sync, log, keyHolder);
  }
}
