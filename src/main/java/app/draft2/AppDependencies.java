/*
 * Declares the shared executors, schedulers and services the app depends on, and reaches one
 * registered implementation through a static Holder. setComponent stores the component in it and
 * get reads it back through ObservableComponent.
 */
package app.draft2;

import app.concurrent.MainHandler;
import app.concurrent.MainThreadExecutor;
import app.lifecycle.ObservableComponent;
import app.network.ConnectivityMonitor;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

public interface AppDependencies {
  Executor getExecutor();
  MainHandler getDispatcher();
  Scheduler getIoScheduler();
  Scheduler getMainScheduler();
  ConnectivityMonitor getClock();
  MainThreadExecutor getLogger();

  //region HOLDER

  AppDependencies.Holder instance = AppDependencies.Holder.INSTANCE;

  static AppDependencies get() {
    return instance.get();
  }

  static void setComponent(AppDependencies component) {
    instance.set(component);
  }

  /**
   * The private constructor and the static INSTANCE keep this the only Holder, and the interface
   * field instance points at it.
   */
  final class Holder extends ObservableComponent<AppDependencies> {
    static final Holder INSTANCE;

    private Holder() {
    }

    static {
      INSTANCE = new Holder();
    }
  }

  //endregion
}
