package app.inject.android;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardManagerProvider implements h.b.c<ClipboardManager> {
  /**
   * Static, so it can be called with a context directly, without a provider instance.
   */
  public static ClipboardManager provideClipboardManager(Context context) {
    ClipboardManager manager = AppModule.INSTANCE.provideClipboardManager(context);
    h.b.e_2.d(manager);
    return manager;
  }
}
