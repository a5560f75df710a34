/*
 * Dagger factory that builds a TimerListProcessorDelegate by asking HomeModuleFactory to create
 * one from a TimerRepository. On each call, get() pulls a repository from the provider and passes
 * it with the module to providePresenter, which rejects a null result.
 */
package com.zalvalin.projects.core.globalhome.factory;

import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate;
import com.zalvalin.projects.core.item.state.TimerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Presenter {@link Factory} providing {@link TimerListProcessorDelegate}.
 */
public final class HomePresenterProvider implements Factory<TimerListProcessorDelegate> {
    
    private final HomeModuleFactory homeView;

    /**
     * Queried on every get(), so whether the repository is shared depends on how this provider is
     * scoped.
     */
    private final Provider<TimerRepository> stateProvider;

    public HomePresenterProvider(HomeModuleFactory homeView, Provider<TimerRepository> stateProvider) {
        this.homeView = homeView;
        this.stateProvider = stateProvider;
    }

    public static HomePresenterProvider create(HomeModuleFactory homeView,
                                               Provider<TimerRepository> stateProvider) {
        return new HomePresenterProvider(homeView, stateProvider);
    }

    public static TimerListProcessorDelegate providePresenter(HomeModuleFactory homeView,
                                                              TimerRepository stateConverter) {
        TimerListProcessorDelegate presenter = homeView.createProcessorDelegate(stateConverter);
        // Throws if the module method returned null, so callers never receive a null delegate.
        Preconditions.checkNotNullFromProvides(presenter);
        return presenter;
    }

    @Override
    public TimerListProcessorDelegate get() {
        return providePresenter(homeView, stateProvider.get());
    }
}
