package app.inject.rx;

import h.b.e_2;

import io.reactivex.Scheduler;

public final class MainThreadSchedulerProvider implements h.b.c<Scheduler> {
  @Override
  public Scheduler get() {
    return provideMainThreadScheduler();
  }

  /**
   * Static and stateless; the scheduler is read from SchedulerProvider.INSTANCE on every call.
   */
  public static Scheduler provideMainThreadScheduler() {
    Scheduler scheduler = SchedulerProvider.INSTANCE.getComputationScheduler();
    e_2.d(scheduler);
    return scheduler;
  }
}
