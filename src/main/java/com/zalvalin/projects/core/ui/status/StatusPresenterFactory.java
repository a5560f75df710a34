/*
 * Dagger factory that builds a new StatusPresenter from three providers: the LoadStateView
 * interactor and two Scheduler instances.
 */
package com.zalvalin.projects.core.ui.status;

import app.loading.presenter.LoadStateView;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class StatusPresenterFactory implements Factory<StatusPresenter> {

    private final Provider<LoadStateView> interactorProvider;
    /**
     * Both scheduler providers share the type Scheduler, so only their position decides which one
     * observes and which one debounces.
     */
    private final Provider<Scheduler> observeSchedulerProvider;
    private final Provider<Scheduler> debounceSchedulerProvider;

    /**
     * Arguments must arrive in the order interactor, observe, debounce; swapping the two scheduler
     * providers still compiles but moves the 6-second debounce onto the observe scheduler.
     */
    public StatusPresenterFactory(Provider<LoadStateView> interactorProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Scheduler> debounceSchedulerProvider) {
        this.interactorProvider = interactorProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.debounceSchedulerProvider = debounceSchedulerProvider;
    }

    public static StatusPresenter create(LoadStateView interactor, Scheduler observeScheduler, Scheduler debounceScheduler) {
        return new StatusPresenter(interactor, observeScheduler, debounceScheduler);
    }

    @Override
    public StatusPresenter get() {
        // Every get pulls from each provider once and returns a new presenter; no instance is
        // cached here.
        return create(this.interactorProvider.get(), this.observeSchedulerProvider.get(), this.debounceSchedulerProvider.get());
    }
}
