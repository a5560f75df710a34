/*
 * Dagger factory that builds a TimeLogDescriptionProvider from an InAppErrorNotifier and a
 * HapticFeedbackController. The constructor and create only store one provider per dependency, so
 * nothing is resolved until get runs. Each get call pulls a value from both providers and passes
 * them to newInstance, so it returns a new object every time.
 */
package com.zalvalin.projects.core.timelog.delete;

import com.zalvalin.projects.core.notification.InAppErrorNotifier;
import com.zalvalin.projects.core.util.HapticFeedbackController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimesheetPresenterFactory implements Factory<TimeLogDescriptionProvider> {

    private final Provider<InAppErrorNotifier> inAppErrorNotifierProvider;

    private final Provider<HapticFeedbackController> hapticFeedbackControllerProvider;

    public TimesheetPresenterFactory(Provider<InAppErrorNotifier> inAppErrorNotifierProvider, Provider<HapticFeedbackController> hapticFeedbackControllerProvider) {
        this.inAppErrorNotifierProvider = inAppErrorNotifierProvider;
        this.hapticFeedbackControllerProvider = hapticFeedbackControllerProvider;
    }

    public static TimesheetPresenterFactory create(Provider<InAppErrorNotifier> inAppErrorNotifierProvider, Provider<HapticFeedbackController> hapticFeedbackControllerProvider) {
        return new TimesheetPresenterFactory(inAppErrorNotifierProvider, hapticFeedbackControllerProvider);
    }

    /**
     * Builds directly from already resolved values; get delegates here, so both paths construct
     * the object the same way.
     */
    public static TimeLogDescriptionProvider newInstance(InAppErrorNotifier inAppErrorNotifier, HapticFeedbackController hapticFeedbackController) {
        return new TimeLogDescriptionProvider(inAppErrorNotifier, hapticFeedbackController);
    }

    @Override
    public TimeLogDescriptionProvider get() {
        return newInstance(inAppErrorNotifierProvider.get(), hapticFeedbackControllerProvider.get());
    }
}
