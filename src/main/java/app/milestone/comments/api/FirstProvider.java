/*
 * Dagger factory that builds a new MilestoneCommentsClient on every get or newInstance call, while
 * getInstance returns the single provider held by Holder.
 */
package app.milestone.comments.api;

import dagger.internal.Factory;

public final class FirstProvider implements Factory<MilestoneCommentsClient> {
  @Override
  public MilestoneCommentsClient get() {
    return newInstance();
  }

  public static FirstProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static MilestoneCommentsClient newInstance() {
    return new MilestoneCommentsClient();
  }

  private static final class Holder {
    private static final FirstProvider INSTANCE = new FirstProvider();
  }
}
