/*
 * Dagger factory that builds a new NotebookCommentsClient on every get or newInstance call, while
 * getInstance returns the single provider held by Holder.
 */
package app.notebook.comments.api;

import dagger.internal.Factory;

public final class SecondProvider implements Factory<NotebookCommentsClient> {
  @Override
  public NotebookCommentsClient get() {
    return newInstance();
  }

  public static SecondProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static NotebookCommentsClient newInstance() {
    return new NotebookCommentsClient();
  }

  private static final class Holder {
    private static final SecondProvider INSTANCE = new SecondProvider();
  }
}
