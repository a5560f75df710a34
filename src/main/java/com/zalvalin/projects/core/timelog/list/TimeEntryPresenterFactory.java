/*
 * Dagger factory that creates a TimeLogUiModelMapper from an ExtendedContract held in
 * systemSettingsProvider. Building the factory resolves nothing. Each get call fetches the
 * ExtendedContract and constructs a new mapper from it through newInstance.
 */
package com.zalvalin.projects.core.timelog.list;

import app.locale.ExtendedContract;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeEntryPresenterFactory implements Factory<TimeLogUiModelMapper> {

    private final Provider<ExtendedContract> systemSettingsProvider;

    public TimeEntryPresenterFactory(Provider<ExtendedContract> systemSettingsProvider) {
        this.systemSettingsProvider = systemSettingsProvider;
    }

    public static TimeEntryPresenterFactory create(Provider<ExtendedContract> systemSettingsProvider) {
        return new TimeEntryPresenterFactory(systemSettingsProvider);
    }

    public static TimeLogUiModelMapper newInstance(ExtendedContract systemSettings) {
        return new TimeLogUiModelMapper(systemSettings);
    }

    @Override
    public TimeLogUiModelMapper get() {
        return newInstance(systemSettingsProvider.get());
    }
}
