package app.inject.rx;

import h.b.e_2;

import io.reactivex.Scheduler;

public final class IoSchedulerProvider implements h.b.c<Scheduler> {

  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  /**
   * Static and stateless; the scheduler is read from SchedulerProvider.INSTANCE on every call.
   */
  public static Scheduler provideIoScheduler() {
    Scheduler scheduler = SchedulerProvider.INSTANCE.getMainScheduler();
    e_2.d(scheduler);
    return scheduler;
  }
}
