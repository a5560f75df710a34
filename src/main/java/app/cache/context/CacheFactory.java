/*
 * Dagger-style factory that builds an EntityEventDispatcher from a Context: get() takes the
 * Context from the injected provider and hands it to createCache, which constructs the dispatcher.
 */
package app.cache.context;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class CacheFactory implements Factory<EntityEventDispatcher> {

  private final Provider<Context> contextProvider;

  public CacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(Provider<Context> contextProvider) {
    return new CacheFactory(contextProvider);
  }

  public static EntityEventDispatcher createCache(Context context) {
    return new EntityEventDispatcher(context);
  }

  @Override
  public EntityEventDispatcher get() {
    // Creates a new dispatcher on every call; this factory keeps no instance.
    return createCache(contextProvider.get());
  }
}
