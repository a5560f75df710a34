package app.inject.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardManagerProvider implements Factory<ClipboardManager> {
  /**
   * Static, so it can be called with a context directly, without a provider instance.
   */
  public static ClipboardManager provideClipboardManager(Context context) {
    ClipboardManager manager = AppModule.INSTANCE.provideClipboardManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
