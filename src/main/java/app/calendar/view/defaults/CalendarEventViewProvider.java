/*
 * Dagger factory that builds CalendarDefaultsInteractor instances. On each call, get() pulls one
 * CalendarEventOptions and one BroadcastDispatcher from its two providers and passes them to
 * newInstance, which calls the constructor. create() only wraps the providers into a factory.
 * Nothing is cached, so every get() returns a new interactor.
 */
package app.calendar.view.defaults;

import app.broadcast.BroadcastDispatcher;
import calendar.options.CalendarEventOptions;
import app.events.AppEventType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventViewProvider implements Factory<CalendarDefaultsInteractor> {
    private final Provider<CalendarEventOptions> optionsProvider;

    /**
     * Despite its field name, this supplies the broadcast dispatcher, which becomes the
     * interactor's second constructor argument.
     */
    private final Provider<BroadcastDispatcher<AppEventType>> presenterProvider;

    public CalendarEventViewProvider(Provider<CalendarEventOptions> optionsProvider,
            Provider<BroadcastDispatcher<AppEventType>> presenterProvider) {
        this.optionsProvider = optionsProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CalendarDefaultsInteractor get() {
        return newInstance(optionsProvider.get(), presenterProvider.get());
    }

    public static CalendarEventViewProvider create(Provider<CalendarEventOptions> optionsProvider,
                                                   Provider<BroadcastDispatcher<AppEventType>> presenterProvider) {
        return new CalendarEventViewProvider(optionsProvider, presenterProvider);
    }

    public static CalendarDefaultsInteractor newInstance(CalendarEventOptions options,
                                                         BroadcastDispatcher<AppEventType> presenter) {
        return new CalendarDefaultsInteractor(options, presenter);
    }

}
