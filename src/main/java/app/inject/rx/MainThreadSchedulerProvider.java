/*
 * Dagger factory handing out the RxJava Scheduler from
 * SchedulerProvider.INSTANCE.getMainScheduler(). It is read again on each get() and rejected with
 * NullPointerException if null.
 */
package app.inject.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class MainThreadSchedulerProvider implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideMainThreadScheduler();
  }

  public static Scheduler provideMainThreadScheduler() {
    Scheduler scheduler = SchedulerProvider.INSTANCE.getMainScheduler();
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
