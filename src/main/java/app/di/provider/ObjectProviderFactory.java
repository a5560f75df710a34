/*
 * Supplies MessageApiClient objects, which need no dependencies. One factory object is reused
 * through getInstance, but each get or newInstance call still constructs a new client.
 */
package app.di.provider;

import dagger.internal.Factory;

public final class ObjectProviderFactory implements Factory<MessageApiClient> {
  public static ObjectProviderFactory getInstance() {
    return Holder.instance;
  }

  public static MessageApiClient newInstance() {
    return new MessageApiClient();
  }

  @Override
  public MessageApiClient get() {
    return newInstance();
  }

  private static final class Holder {
    private static final ObjectProviderFactory instance = new ObjectProviderFactory();
  }
}
