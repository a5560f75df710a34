/*
 * Supplies ReactionsConverter objects through one shared factory with no fields, held in a nested
 * holder class; get and newInstance each construct a new converter.
 */
package app.reactions.data;

import dagger.internal.Factory;

public final class ReactionDaoFactory implements Factory<ReactionsConverter> {
  public static ReactionDaoFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ReactionsConverter newInstance() {
    return new ReactionsConverter();
  }

  @Override
  public ReactionsConverter get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ReactionDaoFactory INSTANCE = new ReactionDaoFactory();
  }
}
