package app.loading.presenter;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.network.ConnectivityMonitor;

import com.zalvalin.data.repository.request.context.RequestManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class LoadStatePresenterFactory implements Factory<LoadStatePresenter> {
  /**
   * The constructor is package-private. Code outside this package gets a new presenter from each
   * call here.
   */
  public static LoadStatePresenter newInstance(ConnectivityMonitor connectivity,
      BroadcastDispatcher<AppEventType> registry, RequestManager requestManager,
      Scheduler mainScheduler, Scheduler delayScheduler) {
    return new LoadStatePresenter(connectivity, registry, requestManager, mainScheduler, delayScheduler);
  }
}
