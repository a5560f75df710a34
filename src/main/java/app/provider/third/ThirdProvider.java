/*
 * Dagger factory that builds a new TaskCommentsClient on every get or newInstance call;
 * getInstance returns the single provider held by Holder.
 */
package app.provider.third;

import dagger.internal.Factory;

public final class ThirdProvider implements Factory<TaskCommentsClient> {
  @Override
  public TaskCommentsClient get() {
    return newInstance();
  }

  public static ThirdProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static TaskCommentsClient newInstance() {
    return new TaskCommentsClient();
  }

  private static final class Holder {
    private static final ThirdProvider INSTANCE = new ThirdProvider();
  }
}
