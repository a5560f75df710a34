/*
 * Builds TaskListDefaults from a PrefsDefaultsRepo. get() asks the stored provider for the repo on
 * every call and hands it to newInstance, which constructs a new TaskListDefaults; newInstance can
 * also be called directly when a repo is already at hand.
 */
package app.cache.result;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResultFactory implements Factory<TaskListDefaults> {
    private final Provider<PrefsDefaultsRepo> provider;

    public ResultFactory(Provider<PrefsDefaultsRepo> provider) {
        this.provider = provider;
    }

    public static ResultFactory create(Provider<PrefsDefaultsRepo> provider) {
        return new ResultFactory(provider);
    }

    public static TaskListDefaults newInstance(PrefsDefaultsRepo prefsDefaults) {
        return new TaskListDefaults(prefsDefaults);
    }

    @Override
    public TaskListDefaults get() {
        return newInstance(provider.get());
    }
}
