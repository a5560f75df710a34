/*
 * Dagger factory for the ClipboardManager that HttpModule.INSTANCE.provideClipboardManager derives
 * from a Context. get() resolves the context on every call and passes it through the static
 * method, so no manager is kept between calls. A null from HttpModule ends in a
 * NullPointerException from Preconditions.
 */
package app.inject.android;

import app.di.modules.account.HttpModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardManagerProvider implements Factory<ClipboardManager> {
  private final Provider<Context> contextProvider;

  public ClipboardManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ClipboardManagerProvider create(Provider<Context> contextProvider) {
    return new ClipboardManagerProvider(contextProvider);
  }

  /**
   * Static form for callers that already hold the context.
   */
  public static ClipboardManager provideClipboardManager(Context context) {
    ClipboardManager manager = HttpModule.INSTANCE.provideClipboardManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(contextProvider.get());
  }
}
