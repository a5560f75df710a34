/*
 * Turns request-manager fetch events into LoadState values and delivers them to LoadStateSink
 * listeners on the main scheduler. Fetch callbacks push states into a lifecycle subject, which
 * debounces them on the delay scheduler, drops equal repeats, filters them through shouldSkip and
 * then hands each survivor to handleState and to the observer. A loading state that is not yet
 * showing schedules a showing copy after 3500 ms, which re-enters the same pipeline. Until
 * startLoading or refresh creates the subject, publishState only logs a warning.
 */
package app.loading.presenter;

import android.annotation.SuppressLint;

import app.broadcast.BroadcastDispatcher;
import app.core.events.EventAwareCache;
import app.events.AppEventType;
import app.interactor.params.DataParams;
import app.network.ConnectivityMonitor;
import app.observers.NoOpObserver;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.zalvalin.data.repository.request.context.ContextNameSource;
import com.zalvalin.data.repository.request.context.RequestManager;
import com.zalvalin.data.repository.request.context.events.RequestListener;


import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import timber.log.Timber;

public class LoadStatePresenter
        extends EventAwareCache<LoadState, LoadStateView.LoadStateSink>
        implements LoadStateView, RequestListener {

    private final Scheduler mainScheduler;

    private final Scheduler delayScheduler;

    private final ConnectivityMonitor connectivity;

    private final RequestManager requestManager;

    /**
     * Pending delayed showing copy armed by handleState; null when none is scheduled.
     */
    private volatile Disposable delaySubscription;

    private volatile Disposable loadSubscription;

    /**
     * Each subscribeLifecycle replaces this with a fresh serialized subject, so onNext can come
     * from request callbacks and the delay timer on different threads.
     */
    private volatile Optional<Subject<LoadState>> lifecycleSubject = Optional.empty();

    @SuppressLint("MissingPermission")
    @Override
    public boolean isConnected() {
        return connectivity.isConnected();
    }

    /**
     * Phase and showing flag of the last state accepted by shouldSkip or stored by refresh,
     * guarded by this object's lock.
     */
    private LoadState.LoadPhase currentState = LoadState.LoadPhase.NOT_LOADING;

    private boolean currentLoading = false;

    LoadStatePresenter(
            ConnectivityMonitor connectivity,
            BroadcastDispatcher<AppEventType> registry,
            RequestManager requestManager,
            Scheduler mainScheduler,
            Scheduler delayScheduler) {
        super(registry);
        this.connectivity = connectivity;
        this.requestManager = requestManager;
        this.mainScheduler = mainScheduler;
        this.delayScheduler = delayScheduler;
    }

    @Override public void onFetchSuccess(
            String tag, ContextNameSource rootSource, List<ContextNameSource> sources) {
        // Published as not showing, so handleState arms the delayed showing copy once it passes
        // the pipeline.
        publishState(LoadState.loading(tag, false));
    }

    @Override public void onFetchEmpty(
            String tag, ContextNameSource rootSource, List<ContextNameSource> sources) {
        // Nothing happens while sources has entries; when it is empty, any pending showing copy is
        // cancelled before the not-loading state is published.
        if (sources.isEmpty()) {
            disposeDelay();
            publishState(LoadState.notLoading(tag));
        }
    }

    @Override
    public void refresh() {
        // The not-loading state skips the debounce and goes straight to listeners and into the
        // stored phase, so the view resets at once and the next loading state is not taken as a
        // repeat.
        LoadState state = LoadState.notLoading(requireTag());
        dispatchState(state);
        storeState(state);
        // disposeAll completes the old subject before subscribeLifecycle swaps in a new one; in
        // the reverse order the new subject would be completed.
        disposeAll();
        subscribeLifecycle(new LoadStateObserver());
    }

    @Override
    public void startLoading() {
        attachObserver(new LoadStateObserver());
    }

    @Override
    public void detach() {
        // requireTag throws NullPointerException if no tag is available.
        requestManager.unregisterListener(requireTag(), this);
        disposeAll();
    }

    /**
     * Returns Unit so it fits the function that notifyListeners receives.
     */
    private Unit notifyAndReturn(LoadState state, LoadStateSink sink) {
        notifyLoadState(sink, state);
        return Unit.INSTANCE;
    }

    private void publishState(LoadState state) {
        postToLifecycle(subject -> subject.onNext(state));
    }

    // A loading state that is not yet showing is published again as showing after a delay.
    private void handleState(LoadState state) {
        // Example: loading("a", false) passes at t=0 and arms the timer; loading("a", true)
        // arrives about 3500 ms later, passes shouldSkip because currentLoading is still false,
        // and stops at the showing check. A not-loading state in between cancels the timer, and a
        // new non-showing loading state replaces it.
        switch (state.state) {
            case NOT_LOADING:
                disposeDelay();
                break;
            case LOADING:
                if (state.showing) {
                    return;
                }
                disposeDelay();
                final Subject<LoadState> delayedSubject = PublishSubject.create();
                delaySubscription = delayedSubject
                        .delay(3500, TimeUnit.MILLISECONDS, delayScheduler)
                        .subscribe(this::publishState);
                delayedSubject.onNext(LoadState.loading(state.title, true));
        }
    }

    private void logMissingLifecycle() {
        Timber.w("%s: Lifecycle subject not present!", getTagForRequest());
    }

    private void postToLifecycle(Consumer<Subject<LoadState>> handler) {
        // With no subject yet, the event is dropped and only a warning is logged.
        lifecycleSubject.ifPresentOrElse(handler, this::logMissingLifecycle);
    }

    private String requireTag() {
        String tag = getTagForRequest();
        Objects.requireNonNull(tag);
        return tag;
    }

    /**
     * Synchronized so phase and flag change together; shouldSkip calls this while already holding
     * the same lock.
     */
    private synchronized void storeState(LoadState state) {
        currentState = state.state;
        currentLoading = state.showing;
    }

    // Returns false for a loading state that repeats an already showing one.
    private synchronized boolean shouldSkip(LoadState state) {
        // Example: stored LOADING with showing true and an incoming loading("x", false) gives skip
        // true, so it is filtered out, but it is still stored, which resets currentLoading to
        // false.
        boolean skip = currentState == state.state && currentState == LoadState.LoadPhase.LOADING && currentLoading;
        storeState(state);
        return !skip;
    }

    private void dispatchState(LoadState state) {
        notifyListeners(sink -> notifyAndReturn(state, sink));
    }

    private void subscribeLifecycle(Observer<LoadState> delegate) {
        lifecycleSubject = Optional.of(PublishSubject.<LoadState>create().toSerialized());
        // Of states arriving within 300 ms of each other only the last is kept, and
        // distinctUntilChanged passes an identical title, phase and flag only once in a row.
        // handleState runs on the delay scheduler side, while the delegate receives items on
        // mainScheduler.
        lifecycleSubject
                .get()
                .debounce(300, TimeUnit.MILLISECONDS, delayScheduler)
                .distinctUntilChanged()
                .filter(this::shouldSkip)
                .doAfterNext(this::handleState)
                .observeOn(mainScheduler)
                .subscribe(delegate);
    }

    private void notifyLoadState(LoadStateSink sink, LoadState state) {
        sink.onData(state, DataParams.defaultParams());
    }

    private void disposeLoad() {
        Disposable subscription = loadSubscription;
        // The field is cleared after disposing, so repeated calls do nothing.
        if (subscription != null) {
            subscription.dispose();
            loadSubscription = null;
        }
    }

    void attachObserver(Observer<LoadState> delegate) {
        loadSubscription = (Disposable) delegate;
        // The subject exists before the listener is registered, so the first fetch event has a
        // subject to go to.
        subscribeLifecycle(delegate);
        requestManager.registerListener(requireTag(), this);
    }

    private void disposeDelay() {
        Disposable subscription = delaySubscription;
        if (subscription != null) {
            subscription.dispose();
            delaySubscription = null;
        }
    }

    private void disposeAll() {
        // Completing the subject ends the current pipeline; the reference stays until
        // subscribeLifecycle replaces it.
        postToLifecycle(Observer::onComplete);
        disposeLoad();
        disposeDelay();
    }

    private class LoadStateObserver extends NoOpObserver<LoadState> {

        @Override
        public void onNext(LoadState state) {
            // Runs on mainScheduler and fans each state out to all listeners.
            dispatchState(state);
        }
    }
}
