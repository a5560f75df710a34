/*
 * Dagger factory that builds a new ShortcutsPresenter on each get() from the SessionInfo its
 * provider supplies. newInstance does the same construction for callers that already hold the
 * session info.
 */
package app.shortcuts;

import app.account.data.SessionInfo;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ShortcutsViewFactory implements Factory<ShortcutsPresenter> {
  private final Provider<SessionInfo> provider;

  public ShortcutsViewFactory(Provider<SessionInfo> provider) {
    this.provider = provider;
  }

  public static ShortcutsViewFactory create(Provider<SessionInfo> provider) {
    return new ShortcutsViewFactory(provider);
  }

  public static ShortcutsPresenter newInstance(SessionInfo sessionInfo) {
    return new ShortcutsPresenter(sessionInfo);
  }

  @Override
  public ShortcutsPresenter get() {
    return newInstance(provider.get());
  }
}
