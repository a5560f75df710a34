/*
 * Drives a StatusView2 from LoadState updates pushed by a LoadStateView interactor, and shows a
 * status message only after a quiet period. onCreate creates the message subject and starts
 * loading, onResume subscribes a 6-second debounced and deduplicated message pipeline, onPause
 * disposes it, and onDestroy detaches the interactor. LOADING states with showing set queue a show
 * event and NOT_LOADING states queue a hide event, so the message appears only when no other event
 * follows within 6 seconds.
 */
package com.zalvalin.projects.core.ui.status;

import android.os.Bundle;

import app.interactor.params.DataParams;
import app.loading.presenter.LoadState;
import app.loading.presenter.LoadStateView;

import com.annimon.stream.Optional;
import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.formatting.ScreenPresenter;


import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

public class StatusPresenter extends ScreenPresenter<StatusView2> implements StatusContract {
    /**
     * Subscription to the debounced message stream; it is set by startMessageTimer and nulled by
     * cancelMessageTimer.
     */
    private Disposable messageTimer;
    /**
     * Empty until onCreate. showMessage and hideStatusMessage do nothing while it is empty, but
     * startMessageTimer calls get, which throws when it is empty, so onResume must follow
     * onCreate.
     */
    private Optional<Subject<MessageEvent>> messageSubject = Optional.empty();
    /**
     * Source of LoadState updates; it also answers isLoading, and the lifecycle methods start,
     * refresh and detach it.
     */
    private final LoadStateView interactor;
    private final Scheduler observeScheduler;
    /**
     * Runs the 6-second debounce timer, while observeScheduler is where surviving events are
     * delivered.
     */
    private final Scheduler debounceScheduler;

    /**
     * Inner class so it can reach handleState on the enclosing presenter.
     */
    private class LoadStateListener implements LoadStateView.LoadStateSink {
        @Override
        public void showErrorWithParams(boolean show, DataParams params) {
        }

        private LoadStateListener() {
        }

        @Override
        public void onData(LoadState state, DataParams params) {
            StatusPresenter.this.handleState(state);
        }
    }

    /**
     * Only SHOW_MESSAGE leads to a view call; MESSAGE_HIDDEN matters only by displacing a pending
     * SHOW_MESSAGE inside the debounce window.
     */
    private enum MessageEvent {
        SHOW_MESSAGE,
        MESSAGE_HIDDEN
    }

    @Override
    protected void onInitComponents() {
        // The listener forwards only onData states; error callbacks do nothing.
        bindInteractor(this.interactor, new LoadStateListener());
    }

    @Override
    public boolean isLoading() {
        // Answered by the interactor's isConnected, not by any state kept in this presenter.
        return this.interactor.isConnected();
    }

    @Override
    public void resetStatus() {
        // Refreshes the interactor and then resets the view to the status message at once, without
        // waiting for new states.
        this.interactor.refresh();
        showEmptyState();
    }

    /**
     * StatusPresenterFactory.create calls this package-private constructor.
     */
    StatusPresenter(LoadStateView interactor, Scheduler observeScheduler, Scheduler debounceScheduler) {
        this.interactor = interactor;
        this.observeScheduler = observeScheduler;
        this.debounceScheduler = debounceScheduler;
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
    }

    @Override
    public void attachView(StatusView2 view) {
        super.attachView(view);
        view.getClass().getSimpleName();
    }

    private void showEmptyState() {
        // Passes the statusMessage string id to onSwipePosition; it runs on reset, on pause and on
        // each NOT_LOADING state.
        requireView().onSwipePosition(StringIds.statusMessage);
    }

    @Override
    public void onPause() {
        // The timer is disposed before the view is reset, so no debounced SHOW_MESSAGE can reach
        // the view after pausing; a pending event is lost.
        cancelMessageTimer();
        showEmptyState();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.interactor.detach();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // PublishSubject keeps no history, so events emitted before onResume subscribes, or while
        // paused, are dropped.
        this.messageSubject = Optional.of(PublishSubject.create());
        this.interactor.startLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new pipeline, so distinctUntilChanged starts with no previous
        // value.
        startMessageTimer();
    }

    private void handleState(LoadState state) {
        // Any state other than NOT_LOADING and LOADING is ignored.
        switch (state.state) {
            case NOT_LOADING:
                handleLoaded();
                return;
            case LOADING:
                handleLoading(state);
                return;
            default:
                return;
        }
    }

    private void handleLoading(LoadState state) {
        // Every LOADING state requests the loading screen; only showing states queue a message.
        requireView().requestLoadingScreen();
        if (state.showing) {
            requireView().onSwipeReset();
            // Example: LOADING with showing at 0 s followed by NOT_LOADING at 2 s means the hide
            // replaces the show in the debounce, so onSwipeFinished is never called; with no
            // follow-up event, the show is delivered at 6 s.
            showMessage();
        }
    }

    private void handleLoaded() {
        // Four view calls in fixed order, then a hide event that cancels any show still waiting in
        // the debounce.
        requireView().onSwipeEnd();
        requireView().showLoading();
        requireView().onSwipeStart();
        showEmptyState();
        hideStatusMessage();
    }

    private void showMessage() {
        this.messageSubject.ifPresent(subject -> subject.onNext(MessageEvent.SHOW_MESSAGE));
    }

    private void hideStatusMessage() {
        this.messageSubject.ifPresent(subject -> subject.onNext(MessageEvent.MESSAGE_HIDDEN));
    }

    private void onMessageShown() {
        // Reached only through MessageShownConsumer on observeScheduler, after a SHOW_MESSAGE
        // survives the 6-second quiet period.
        requireView().onSwipeFinished(StringIds.statusMessage);
    }

    private void startMessageTimer() {
        // debounce keeps only the last event of a burst, and distinctUntilChanged then drops a
        // repeat of the previously delivered event; for example, SHOW, a quiet period, then SHOW
        // again delivers once. Each call must be paired with cancelMessageTimer, since the
        // assignment replaces the stored reference.
        this.messageTimer = this.messageSubject.get().debounce(6000L, TimeUnit.MILLISECONDS, this.debounceScheduler).distinctUntilChanged().observeOn(this.observeScheduler).subscribe(new MessageShownConsumer());
    }

    private void cancelMessageTimer() {
        // The null check lets onPause run even when no timer was started.
        if (this.messageTimer != null) {
            this.messageTimer.dispose();
            this.messageTimer = null;
        }
    }

    private class MessageShownConsumer implements Consumer<MessageEvent> {
        private MessageShownConsumer() {
        }

        @Override
        public void accept(MessageEvent messageEvent) {
            // MESSAGE_HIDDEN reaches here but triggers no view call.
            switch (messageEvent) {
                case SHOW_MESSAGE:
                    StatusPresenter.this.onMessageShown();
                    break;
                default:
                    break;
            }
        }
    }
}
