package app.cache.context;

import android.content.Context;

import h.b.c;

import i.a.a;

/**
 * Each get() builds a new EntityEventDispatcher from the context supplied at that call, so nothing
 * is cached here.
 */
public final class CacheFactory implements c<EntityEventDispatcher> {

  private final a<Context> contextProvider;

  public CacheFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(a<Context> contextProvider) {
    return new CacheFactory(contextProvider);
  }

  public static EntityEventDispatcher createCache(Context context) {
    return new EntityEventDispatcher(context);
  }

  @Override
  public EntityEventDispatcher get() {
    return createCache(contextProvider.get());
  }
}
