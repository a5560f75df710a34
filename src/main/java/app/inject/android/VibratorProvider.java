package app.inject.android;

import android.content.Context;
import android.os.Vibrator;

public final class VibratorProvider implements h.b.c<Vibrator> {
  private final i.a.a<Context> contextProvider;

  public VibratorProvider(i.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static VibratorProvider create(i.a.a<Context> contextProvider) {
    return new VibratorProvider(contextProvider);
  }

  public static Vibrator provideVibrator(Context context) {
    Vibrator vibrator = AppModule.INSTANCE.provideVibrator(context);
    h.b.e_2.d(vibrator);
    return vibrator;
  }

  @Override
  public Vibrator get() {
    // Resolves the context on each call; no Vibrator is kept, so every result comes from the
    // current context.
    return provideVibrator(contextProvider.get());
  }
}
