/*
 * Supplies MessageRequestBuilder objects, which need no dependencies. getInstance returns one
 * shared factory held lazily in Holder, while get builds a new builder each time.
 */
package app.di.repository;

import dagger.internal.Factory;

public final class TrackerFactory implements Factory<MessageRequestBuilder> {
  public static TrackerFactory getInstance() {
    return Holder.instance;
  }

  public static MessageRequestBuilder newInstance() {
    return new MessageRequestBuilder();
  }

  @Override
  public MessageRequestBuilder get() {
    return newInstance();
  }

  private static final class Holder {
    private static final TrackerFactory instance = new TrackerFactory();
  }
}
