package app.comment2;

import android.content.SharedPreferences;
import app.reply.api.MessageReplyApiDelegate;
import app.comments.cache.CommentCache;

/**
 * MessageReplyPager takes the same preferences, CommentCache and CommentConverter that
 * CommentRemoteSource takes, plus the message reply delegate.
 */
public final class SessionCacheFactory implements h.b.c<MessageReplyPager> {
  private final i.a.a<SharedPreferences> preferencesProvider;
  private final i.a.a<CommentCache> prefsKeysProvider;
  private final i.a.a<CommentConverter> managerProvider;
  private final i.a.a<MessageReplyApiDelegate> authProvider;

  public SessionCacheFactory(i.a.a<SharedPreferences> preferencesProvider,
      i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<CommentConverter> managerProvider,
      i.a.a<MessageReplyApiDelegate> authProvider) {
    this.preferencesProvider = preferencesProvider;
    this.prefsKeysProvider = prefsKeysProvider;
    this.managerProvider = managerProvider;
    this.authProvider = authProvider;
  }

  @Override
  public MessageReplyPager get() {
    // All four providers are read on every call, and a new MessageReplyPager results each time.
    return newCache(preferencesProvider.get(), prefsKeysProvider.get(), managerProvider.get(), authProvider.get());
  }

  public static SessionCacheFactory create(i.a.a<SharedPreferences> preferencesProvider,
      i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<CommentConverter> managerProvider,
      i.a.a<MessageReplyApiDelegate> authProvider) {
    return new SessionCacheFactory(preferencesProvider, prefsKeysProvider, managerProvider, authProvider);
  }

  /**
   * Parameter order matches MessageReplyPager's constructor; the four types differ, so a swap will
   * not compile.
   */
  public static MessageReplyPager newCache(SharedPreferences preferences, CommentCache prefsKeys,
      CommentConverter manager, MessageReplyApiDelegate auth) {
    return new MessageReplyPager(preferences, prefsKeys, manager, auth);
  }
}
