/*
 * Dagger factory that builds an InAppErrorNotifier from a Context and a ScreenPresenter. create
 * stores the two providers. Each get fetches one value from each provider, context first, and
 * passes both to newInstance, which calls the notifier constructor with them in that order.
 */
package com.zalvalin.projects.core.notification;

import android.content.Context;
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<InAppErrorNotifier> {

    //========================================================================================================================================
    // Fields
    //========================================================================================================================================

    private final Provider<Context> contextProvider;
    private final Provider<ScreenPresenter> viewProvider;

    //========================================================================================================================================
    // Constructor
    //========================================================================================================================================

    public PresenterFactory(Provider<Context> contextProvider, Provider<ScreenPresenter> viewProvider) {
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
    }

    //========================================================================================================================================
    // Public methods
    //========================================================================================================================================

    public static PresenterFactory create(Provider<Context> contextProvider,
                                          Provider<ScreenPresenter> viewProvider) {
        return new PresenterFactory(contextProvider, viewProvider);
    }

    /**
     * Direct construction path, usable without providers; get delegates here, so both routes build
     * the notifier the same way.
     */
    public static InAppErrorNotifier newInstance(Context context, ScreenPresenter view) {
        return new InAppErrorNotifier(context, view);
    }

    //========================================================================================================================================
    // Overridden methods
    //========================================================================================================================================

    @Override
    public InAppErrorNotifier get() {
        // Each call queries both providers once and returns a new notifier; nothing is cached
        // here.
        return newInstance(contextProvider.get(), viewProvider.get());
    }
}
