/*
 * Dagger factory that produces TimeLogItemsFactory objects from a TimeLogItemsProcessor and a
 * PersonCachedSource. Both providers are stored at construction. Each get call asks both of them
 * for a value and hands the values to newInstance, so every call returns a new instance, and any
 * sharing of the dependencies is left to the providers.
 */
package com.zalvalin.projects.core.timelog.list;

import com.zalvalin.projects.core.people.source.PersonCachedSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeEntryModelFactory implements Factory<TimeLogItemsFactory> {

    private final Provider<TimeLogItemsProcessor> processorProvider;
    private final Provider<PersonCachedSource> personCachedSourceProvider;

    public TimeEntryModelFactory(Provider<TimeLogItemsProcessor> processorProvider, Provider<PersonCachedSource> personCachedSourceProvider) {
        this.processorProvider = processorProvider;
        this.personCachedSourceProvider = personCachedSourceProvider;
    }

    public static TimeEntryModelFactory create(Provider<TimeLogItemsProcessor> processorProvider, Provider<PersonCachedSource> personCachedSourceProvider) {
        return new TimeEntryModelFactory(processorProvider, personCachedSourceProvider);
    }

    public static TimeLogItemsFactory newInstance(TimeLogItemsProcessor processor, PersonCachedSource personCachedSource) {
        return new TimeLogItemsFactory(processor, personCachedSource);
    }

    @Override
    public TimeLogItemsFactory get() {
        // Resolves the processor first, then the person source.
        return newInstance(processorProvider.get(), personCachedSourceProvider.get());
    }
}
