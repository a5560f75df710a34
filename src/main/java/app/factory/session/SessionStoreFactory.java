/*
 * Dagger factory that builds a FileVersionConverter from a ReactionsConverter on each get() call,
 * fetching that dependency from the stored provider at call time rather than at construction.
 */
package app.factory.session;

import app.reactions.data.ReactionsConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<FileVersionConverter> {
  private final Provider<ReactionsConverter> provider;

  public SessionStoreFactory(Provider<ReactionsConverter> provider) {
    this.provider = provider;
  }

  public static SessionStoreFactory create(Provider<ReactionsConverter> provider) {
    return new SessionStoreFactory(provider);
  }

  public static FileVersionConverter newInstance(ReactionsConverter reactionsConverter) {
    return new FileVersionConverter(reactionsConverter);
  }

  @Override
  public FileVersionConverter get() {
    // The provider is queried on every call, so the provider's own binding decides whether
    // converters share one ReactionsConverter.
    return newInstance(provider.get());
  }
}
