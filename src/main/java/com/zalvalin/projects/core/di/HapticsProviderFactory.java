/*
 * Produces a HapticFeedbackController from a ContentResolver and a Vibrator, both fetched from
 * Providers at the moment get() runs and then passed to
 * AppModule.INSTANCE.createVibrationController. The factory stores only the two providers, so each
 * get() makes a fresh lookup and a fresh module call.
 */
package com.zalvalin.projects.core.di;

import android.content.ContentResolver;
import android.os.Vibrator;
import com.zalvalin.projects.core.util.HapticFeedbackController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HapticsProviderFactory
        implements Factory<HapticFeedbackController>
{
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<Vibrator> vibratorProvider;

    public HapticsProviderFactory(Provider<ContentResolver> contentResolverProvider,
                                  Provider<Vibrator> vibratorProvider) {
        this.contentResolverProvider = contentResolverProvider;
        this.vibratorProvider = vibratorProvider;
    }

    public static HapticsProviderFactory create(Provider<ContentResolver> contentResolverProvider,
                                                Provider<Vibrator> vibratorProvider) {
        return new HapticsProviderFactory(contentResolverProvider, vibratorProvider);
    }

    public static HapticFeedbackController provideHaptics(ContentResolver contentResolver, Vibrator deviceVibrator) {
        HapticFeedbackController haptics = AppModule.INSTANCE.createVibrationController(
              contentResolver,
              deviceVibrator);

        Preconditions.checkNotNullFromProvides(haptics);
        return haptics;
    }

    @Override
    public HapticFeedbackController get()
    {
        // Java evaluates arguments left to right, so the ContentResolver provider is asked before
        // the Vibrator provider; if either throws, the module is never reached and nothing is
        // returned.
        return provideHaptics(
              contentResolverProvider.get(),
              vibratorProvider.get());
    }
}
