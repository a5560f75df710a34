/*
 * Dagger factory for a Scheduler. Each get() requests a new-thread scheduler from ThreadSchedulers
 * and fails on null through checkNotNullFromProvides. The shared factory is created lazily, when
 * the holder class is first loaded.
 */
package app.rx.threading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulerProvider implements Factory<Scheduler> {
  public static SchedulerProvider getInstance() {
    return SchedulerProvider.SingletonHolder.INSTANCE;
  }

  public static Scheduler provideScheduler() {
    Scheduler s = ThreadSchedulers.INSTANCE.newThreadScheduler();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  @Override
  public Scheduler get() {
    return provideScheduler();
  }

  private static final class SingletonHolder {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();
  }
}
