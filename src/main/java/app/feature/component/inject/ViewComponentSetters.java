/*
 * Static helpers that set the frescoCacheRepo and stringSerializer fields of a
 * GlobalLifecycleDelegate directly, the type ExtendedFeatureComponent.inject accepts; each call
 * overwrites its field with no null check.
 */
package app.feature.component.inject;

import app.fresco.di.ContextAttachable;
import app.text.Serializer;

public final class ViewComponentSetters {

    public static void setAnalytics(GlobalLifecycleDelegate accountDependentComponent, ContextAttachable frescoCacheRepo) {
        accountDependentComponent.frescoCacheRepo = frescoCacheRepo;
    }

    public static void setTracker(GlobalLifecycleDelegate accountDependentComponent, Serializer stringSerializer) {
        accountDependentComponent.stringSerializer = stringSerializer;
    }
}
