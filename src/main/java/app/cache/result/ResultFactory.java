package app.cache.result;

import app.prefs.PrefsDefaultsRepo;

import h.b.c;

/**
 * get() calls provider.get() every time, so each call yields a new TaskListDefaults.
 */
public final class ResultFactory implements c<TaskListDefaults> {
    private final i.a.a<PrefsDefaultsRepo> provider;

    public ResultFactory(i.a.a<PrefsDefaultsRepo> provider) {
        this.provider = provider;
    }

    public static ResultFactory create(i.a.a<PrefsDefaultsRepo> provider) {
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
