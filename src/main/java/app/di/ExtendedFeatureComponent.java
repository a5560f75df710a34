/*
 * Declares the global dependency graph, built from the application Context by its nested factory,
 * and keeps the built graph in one static holder. setInstance stores it and getInstance reads it
 * back through that same holder object.
 */
package app.di;

import android.content.Context;

import app.feature.component.inject.GlobalLifecycleDelegate;
import app.lifecycle.ObservableComponent;

public interface ExtendedFeatureComponent extends FeatureDependencies {

    interface ExtendedFeatureComponentFactory {
        ExtendedFeatureComponent create(Context appContext);
    }

    void inject(GlobalLifecycleDelegate observableGlobalComponent);

    ExtendedFeatureComponentHolder INSTANCE = ExtendedFeatureComponentHolder.INSTANCE;

    static ExtendedFeatureComponent getInstance() {
        return INSTANCE.get();
    }

    static void setInstance(ExtendedFeatureComponent component) {
        INSTANCE.set(component);
    }

    final class ExtendedFeatureComponentHolder extends ObservableComponent<ExtendedFeatureComponent> {
        /**
         * The private constructor makes this the only holder, so every getInstance and setInstance
         * call works on one shared object.
         */
        static final ExtendedFeatureComponentHolder INSTANCE = new ExtendedFeatureComponentHolder();

        private ExtendedFeatureComponentHolder() {
        }
    }
}
