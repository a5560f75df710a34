/*
 * Dagger factory that builds an AccountPrefsProvider from a Context: each get() call pulls a
 * Context from the injected provider and passes it to newInstance, which constructs a new instance
 * every time.
 */
package app.account.prefs2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<AccountPrefsProvider> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static AccountPrefsProvider newInstance(Context context) {
    return new AccountPrefsProvider(context);
  }

  @Override public AccountPrefsProvider get() {
    return newInstance(contextProvider.get());
  }
}
