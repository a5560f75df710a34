/*
 * Builds CommentPayloadMapper instances for injection without dependencies; every get() delegates
 * to newKeyHolder() for a new mapper, and instance() returns one lazily created shared factory.
 */
package app.comment2;

import dagger.internal.Factory;

public final class SessionKeyHolderFactory implements Factory<CommentPayloadMapper> {
  @Override
  public CommentPayloadMapper get() {
    return newKeyHolder();
  }

  public static SessionKeyHolderFactory instance() {
    return KeyHolderInstance.INSTANCE;
  }

  public static CommentPayloadMapper newKeyHolder() {
    return new CommentPayloadMapper();
  }

  private static final class KeyHolderInstance {
    private static final SessionKeyHolderFactory INSTANCE = new SessionKeyHolderFactory();
  }
}
