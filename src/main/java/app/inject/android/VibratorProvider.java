/*
 * Dagger factory that obtains a Vibrator for a Context from HttpModule.INSTANCE.provideVibrator.
 * get() fetches the context from its provider on every call and keeps no instance. A null Vibrator
 * is turned into a NullPointerException by Preconditions before it can be injected.
 */
package app.inject.android;

import app.di.modules.account.HttpModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.os.Vibrator;

public final class VibratorProvider implements Factory<Vibrator> {
  private final Provider<Context> contextProvider;

  public VibratorProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static VibratorProvider create(Provider<Context> contextProvider) {
    return new VibratorProvider(contextProvider);
  }

  public static Vibrator provideVibrator(Context context) {
    Vibrator vibrator = HttpModule.INSTANCE.provideVibrator(context);
    Preconditions.checkNotNullFromProvides(vibrator);
    return vibrator;
  }

  @Override
  public Vibrator get() {
    return provideVibrator(contextProvider.get());
  }
}
