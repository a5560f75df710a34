/*
 * Builds ReactionsRepository objects from six Providers: a DataRequestProcessor, the
 * ReactionsCache, a ReactionsConverter, and the MessageReplyApiDelegate, MessageApiClient and
 * CommentApiDelegate. The constructor and create only keep the Providers. get calls all six in
 * declaration order and passes the results to newInstance, so every call yields a new
 * ReactionsRepository built from freshly requested dependencies.
 */
package app.reactions.data;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.comment.api.CommentApiDelegate;
import app.di.provider.MessageApiClient;
import app.reactions.data.dao.ReactionsCache;
import app.reply.api.MessageReplyApiDelegate;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReactionRepositoryFactory implements Factory<ReactionsRepository> {
  private final Provider<DataRequestProcessor> processor;

  private final Provider<ReactionsCache> reactionCache;

  /**
   * This Provider supplies the ReactionsConverter. It and the three fields after it, which carry
   * the MessageReplyApiDelegate, MessageApiClient and CommentApiDelegate Providers, reach
   * ReactionsRepository matched by position in the argument list, not by field name.
   */
  private final Provider<ReactionsConverter> reactionStore;

  private final Provider<MessageReplyApiDelegate> userCache;

  private final Provider<MessageApiClient> projectCache;

  private final Provider<CommentApiDelegate> memberCache;

  public ReactionRepositoryFactory(Provider<DataRequestProcessor> processor,
      Provider<ReactionsCache> reactionCache, Provider<ReactionsConverter> reactionStore,
      Provider<MessageReplyApiDelegate> userCache, Provider<MessageApiClient> projectCache,
      Provider<CommentApiDelegate> memberCache) {
    this.processor = processor;
    this.reactionCache = reactionCache;
    this.reactionStore = reactionStore;
    this.userCache = userCache;
    this.projectCache = projectCache;
    this.memberCache = memberCache;
  }

  public static ReactionRepositoryFactory create(Provider<DataRequestProcessor> processor,
      Provider<ReactionsCache> reactionCache, Provider<ReactionsConverter> reactionStore,
      Provider<MessageReplyApiDelegate> userCache, Provider<MessageApiClient> projectCache,
      Provider<CommentApiDelegate> memberCache) {
    return new ReactionRepositoryFactory(processor, reactionCache, reactionStore, userCache,
        projectCache, memberCache);
  }

  public static ReactionsRepository newInstance(DataRequestProcessor processor,
      ReactionsCache reactionCache, ReactionsConverter reactionStore,
      MessageReplyApiDelegate userCache, MessageApiClient projectCache,
      CommentApiDelegate memberCache) {
    return new ReactionsRepository(processor, reactionCache, reactionStore, userCache, projectCache, memberCache);
  }

  @Override
  public ReactionsRepository get() {
    // Each dependency is requested anew here, so whether two ReactionsRepository objects share a
    // processor or cache depends only on what these Providers return.
    return newInstance(processor.get(), reactionCache.get(), reactionStore.get(), userCache.get(),
        projectCache.get(), memberCache.get());
  }
}
