package app.di.providers2;

/**
 * There are no dependencies or state, and every get() goes through AppServiceProvider.instance
 * again.
 */
public final class VisionProvider implements h.b.c<com.google.firebase.ml.vision.a> {
    public static com.google.firebase.ml.vision.a provideVision() {
        return (com.google.firebase.ml.vision.a) h.b.e_2.d(AppServiceProvider.instance.getVision());
    }

    @Override // i.a.a
    public com.google.firebase.ml.vision.a get() {
        return provideVision();
    }
}
