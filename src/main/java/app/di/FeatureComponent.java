/*
 * Declares the per-account graph, built from the application Context plus the global
 * FeatureDependencies graph, and keeps it in a static holder that can be reset.
 */
package app.di;

import android.content.Context;

import app.dependencies.AppDependencies;
import app.feature.component.inject.AccountLifecycleDelegate;
import app.lifecycle.ResettableComponent;

public interface FeatureComponent extends AppDependencies {

    interface FeatureComponentFactory {
        FeatureComponent create(Context appContext, FeatureDependencies api);
    }

    void inject(AccountLifecycleDelegate lifecycleDelegate);

    FeatureComponentHolder INSTANCE = FeatureComponentHolder.INSTANCE;

    static void setInstance(FeatureComponent component) {
        INSTANCE.set(component);
    }

    /**
     * Calls resetComponent on the shared holder, after which setInstance can install a fresh
     * graph.
     */
    static void clearInstance() {
        INSTANCE.resetComponent();
    }

    final class FeatureComponentHolder extends ResettableComponent<FeatureComponent> {
        static final FeatureComponentHolder INSTANCE = new FeatureComponentHolder();

        private FeatureComponentHolder() {
        }
    }
}
