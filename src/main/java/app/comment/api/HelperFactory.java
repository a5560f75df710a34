/*
 * Builds CommentApiDelegate instances for injection with no inputs; get() and newHelper() each
 * return a fresh delegate, and instance() hands out one shared factory.
 */
package app.comment.api;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<CommentApiDelegate> {
  @Override
  public CommentApiDelegate get() {
    return newHelper();
  }

  public static HelperFactory instance() {
    return HelperInstance.INSTANCE;
  }

  public static CommentApiDelegate newHelper() {
    return new CommentApiDelegate();
  }

  private static final class HelperInstance {
    private static final HelperFactory INSTANCE = new HelperFactory();
  }
}
