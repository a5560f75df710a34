/*
 * Builds FileVersionCommentDelegate instances for injection with no inputs; each get() or
 * newHelper() call yields a new delegate, while instance() returns one shared factory, created
 * when instance() is first called.
 */
package app.comment.fileversion;

import dagger.internal.Factory;

public final class SyncHelperFactory implements Factory<FileVersionCommentDelegate> {
  @Override
  public FileVersionCommentDelegate get() {
    return newHelper();
  }

  public static SyncHelperFactory instance() {
    return SyncHelperInstance.INSTANCE;
  }

  public static FileVersionCommentDelegate newHelper() {
    return new FileVersionCommentDelegate();
  }

  private static final class SyncHelperInstance {
    private static final SyncHelperFactory INSTANCE = new SyncHelperFactory();
  }
}
