/*
 * Dagger factory that wraps a TimeLogUiModelMapper in a new TimeLogItemsProcessor. Its output
 * feeds TimeEntryModelFactory, and the mapper it needs comes from TimeEntryPresenterFactory. The
 * mapper is resolved again on every get.
 */
package com.zalvalin.projects.core.timelog.list;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeEntryRepositoryFactory implements Factory<TimeLogItemsProcessor> {

    private final Provider<TimeLogUiModelMapper> mapperProvider;

    public TimeEntryRepositoryFactory(Provider<TimeLogUiModelMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static TimeEntryRepositoryFactory create(Provider<TimeLogUiModelMapper> mapperProvider) {
        return new TimeEntryRepositoryFactory(mapperProvider);
    }

    public static TimeLogItemsProcessor newInstance(TimeLogUiModelMapper mapper) {
        return new TimeLogItemsProcessor(mapper);
    }

    @Override
    public TimeLogItemsProcessor get() {
        return newInstance(mapperProvider.get());
    }
}
