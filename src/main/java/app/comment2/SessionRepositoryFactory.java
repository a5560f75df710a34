package app.comment2;

import app.comment.api.CommentApiDelegate;
import app.comment.fileversion.FileVersionCommentDelegate;
import app.milestone.comments.api.MilestoneCommentsClient;
import app.notebook.comments.api.NotebookCommentsClient;
import app.reply.api.MessageReplyApiDelegate;
import app.provider.third.TaskCommentsClient;
import app.comments.cache.CommentCache;

/**
 * Builds a CommentRemoteHelper. Unlike CommentRemoteSource it takes no SharedPreferences. It adds
 * CommentApiDelegate, MessageReplyApiDelegate and CommentPayloadMapper.
 */
public final class SessionRepositoryFactory implements h.b.c<CommentRemoteHelper> {
  private final i.a.a<CommentCache> prefsKeysProvider;
  private final i.a.a<CommentConverter> managerProvider;
  private final i.a.a<CommentApiDelegate> sessionHelperProvider;
  private final i.a.a<TaskCommentsClient> networkProvider;
  private final i.a.a<MessageReplyApiDelegate> authProvider;
  private final i.a.a<MilestoneCommentsClient> cacheProvider;
  private final i.a.a<FileVersionCommentDelegate> syncProvider;
  private final i.a.a<NotebookCommentsClient> logProvider;
  private final i.a.a<CommentPayloadMapper> keyHolderProvider;

  public SessionRepositoryFactory(i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<CommentConverter> managerProvider,
      i.a.a<CommentApiDelegate> sessionHelperProvider,
      i.a.a<TaskCommentsClient> networkProvider,
      i.a.a<MessageReplyApiDelegate> authProvider,
      i.a.a<MilestoneCommentsClient> cacheProvider,
      i.a.a<FileVersionCommentDelegate> syncProvider,
      i.a.a<NotebookCommentsClient> logProvider,
      i.a.a<CommentPayloadMapper> keyHolderProvider) {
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
    // Nine provider reads per call, in constructor order; each call yields a new
    // CommentRemoteHelper.
    return newRepository(prefsKeysProvider.get(), managerProvider.get(), sessionHelperProvider.get(), networkProvider.get(), authProvider.get(), cacheProvider.get(), syncProvider.get(), logProvider.get(), keyHolderProvider.get());
  }

  public static SessionRepositoryFactory create(i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<CommentConverter> managerProvider,
      i.a.a<CommentApiDelegate> sessionHelperProvider,
      i.a.a<TaskCommentsClient> networkProvider,
      i.a.a<MessageReplyApiDelegate> authProvider,
      i.a.a<MilestoneCommentsClient> cacheProvider,
      i.a.a<FileVersionCommentDelegate> syncProvider,
      i.a.a<NotebookCommentsClient> logProvider,
      i.a.a<CommentPayloadMapper> keyHolderProvider) {
    return new SessionRepositoryFactory(prefsKeysProvider, managerProvider, sessionHelperProvider, networkProvider, authProvider, cacheProvider, syncProvider, logProvider, keyHolderProvider);
  }

  /**
   * Adding a dependency means changing the fields, the constructor, create and this method
   * together. Keep a single order throughout so the positional calls stay aligned.
   */
  public static CommentRemoteHelper newRepository(CommentCache prefsKeys,
      CommentConverter manager, CommentApiDelegate sessionHelper, TaskCommentsClient network,
      MessageReplyApiDelegate auth, MilestoneCommentsClient cache, FileVersionCommentDelegate sync,
      NotebookCommentsClient log, CommentPayloadMapper keyHolder) {
    return new CommentRemoteHelper(prefsKeys, manager, sessionHelper, network, auth, cache, sync, log, keyHolder);
  }
}
