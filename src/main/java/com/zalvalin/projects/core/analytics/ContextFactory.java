/*
 * Dagger factory that builds a new PendoKeyProvider from an Android Context each time get() is
 * called.
 */
package com.zalvalin.projects.core.analytics;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<PendoKeyProvider> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendoKeyProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  /**
   * get() uses this static helper, and it can also be called directly with a Context that is
   * already resolved.
   */
  public static PendoKeyProvider newInstance(Context context) {
    return new PendoKeyProvider(context);
  }
}
