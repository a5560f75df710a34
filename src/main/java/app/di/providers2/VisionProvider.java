/*
 * Dependency-free Dagger factory for FirebaseVision. get() and provideVision() both return
 * AppServiceProvider.INSTANCE.getVision(), throwing NullPointerException on null. Unlike
 * CrashlyticsProvider, it offers no shared factory instance.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisionProvider implements Factory<com.google.firebase.ml.vision.FirebaseVision> {
    public static com.google.firebase.ml.vision.FirebaseVision provideVision() {
        return (com.google.firebase.ml.vision.FirebaseVision) Preconditions.checkNotNullFromProvides(AppServiceProvider.INSTANCE.getVision());
    }

    @Override // javax.inject.Provider
    public com.google.firebase.ml.vision.FirebaseVision get() {
        return provideVision();
    }
}
