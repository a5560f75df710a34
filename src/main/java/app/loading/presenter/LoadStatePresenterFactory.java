/*
 * Supplies LoadStatePresenter instances through Dagger's Factory interface. The factory holds one
 * Provider per constructor dependency; get() asks every provider for a value on each call and
 * passes them in constructor order to the package-private constructor. create builds the factory
 * from providers, while newInstance builds a presenter directly from ready dependencies, and get()
 * delegates to it so both paths construct the presenter the same way.
 */
package app.loading.presenter;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.network.ConnectivityMonitor;

import com.zalvalin.data.repository.request.context.RequestManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class LoadStatePresenterFactory implements Factory<LoadStatePresenter> {
  private final Provider<ConnectivityMonitor> connectivityProvider;

  private final Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider;

  private final Provider<RequestManager> requestManagerProvider;

  /**
   * Scheduler on which the presenter delivers states to its observer.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Scheduler used for the presenter's debounce and delayed showing copy.
   */
  private final Provider<Scheduler> delaySchedulerProvider;

  public LoadStatePresenterFactory(Provider<ConnectivityMonitor> connectivityProvider, Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider, Provider<RequestManager> requestManagerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> delaySchedulerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.delaySchedulerProvider = delaySchedulerProvider;
  }

  public static LoadStatePresenterFactory create(Provider<ConnectivityMonitor> connectivityProvider, Provider<BroadcastDispatcher<AppEventType>> broadcastDispatcherProvider, Provider<RequestManager> requestManagerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> delaySchedulerProvider) {
    return new LoadStatePresenterFactory(connectivityProvider, broadcastDispatcherProvider, requestManagerProvider, mainSchedulerProvider, delaySchedulerProvider);
  }

  public static LoadStatePresenter newInstance(ConnectivityMonitor connectivity,
      BroadcastDispatcher<AppEventType> registry, RequestManager requestManager,
      Scheduler mainScheduler, Scheduler delayScheduler) {
    return new LoadStatePresenter(connectivity, registry, requestManager, mainScheduler, delayScheduler);
  }

  @Override
  public LoadStatePresenter get() {
    // Argument order matches newInstance: connectivity, dispatcher, request manager, main
    // scheduler, delay scheduler.
    return newInstance(connectivityProvider.get(), broadcastDispatcherProvider.get(), requestManagerProvider.get(), mainSchedulerProvider.get(), delaySchedulerProvider.get());
  }
}
