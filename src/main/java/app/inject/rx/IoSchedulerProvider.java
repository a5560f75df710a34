package app.inject.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class IoSchedulerProvider implements Factory<Scheduler> {

  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  /**
   * Static and stateless; the scheduler is read from Schedulers.io() on every call.
   */
  public static Scheduler provideIoScheduler() {
    Scheduler scheduler = Schedulers.io();
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
