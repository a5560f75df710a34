/*
 * Builds a MessageReplyPager from SharedPreferences, a CommentCache, a CommentConverter and a
 * MessageReplyApiDelegate. The factory keeps only providers and resolves nothing until get() is
 * called. Each get() pulls one value from each of the four providers and passes them to newCache,
 * which calls the constructor directly. A caller that already holds the four values can call
 * newCache itself and skip the providers.
 */
package app.comment2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.SharedPreferences;
import app.reply.api.MessageReplyApiDelegate;
import app.comments.cache.CommentCache;

public final class SessionCacheFactory implements Factory<MessageReplyPager> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CommentCache> prefsKeysProvider;
  private final Provider<CommentConverter> managerProvider;
  private final Provider<MessageReplyApiDelegate> authProvider;

  public SessionCacheFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<CommentCache> prefsKeysProvider,
      Provider<CommentConverter> managerProvider,
      Provider<MessageReplyApiDelegate> authProvider) {
    this.preferencesProvider = preferencesProvider;
    this.prefsKeysProvider = prefsKeysProvider;
    this.managerProvider = managerProvider;
    this.authProvider = authProvider;
  }

  @Override
  public MessageReplyPager get() {
    // Providers are read in constructor order. The field names do not match the types they hold,
    // so go by the parameter types, not the names, to find each argument's position.
    return newCache(preferencesProvider.get(), prefsKeysProvider.get(), managerProvider.get(), authProvider.get());
  }

  public static SessionCacheFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<CommentCache> prefsKeysProvider,
      Provider<CommentConverter> managerProvider,
      Provider<MessageReplyApiDelegate> authProvider) {
    return new SessionCacheFactory(preferencesProvider, prefsKeysProvider, managerProvider, authProvider);
  }

  public static MessageReplyPager newCache(SharedPreferences preferences, CommentCache prefsKeys,
      CommentConverter manager, MessageReplyApiDelegate auth) {
    return new MessageReplyPager(preferences, prefsKeys, manager, auth);
  }
}
