/*
 * Builds MessageReplyApiDelegate instances for injection with no inputs; get() and newHelper()
 * return a new delegate each time, and instance() returns a single lazily created factory.
 */
package app.reply.api;

import dagger.internal.Factory;

public final class AuthHelperFactory implements Factory<MessageReplyApiDelegate> {
  @Override
  public MessageReplyApiDelegate get() {
    return newHelper();
  }

  public static AuthHelperFactory instance() {
    return AuthHelperInstance.INSTANCE;
  }

  public static MessageReplyApiDelegate newHelper() {
    return new MessageReplyApiDelegate();
  }

  private static final class AuthHelperInstance {
    private static final AuthHelperFactory INSTANCE = new AuthHelperFactory();
  }
}
