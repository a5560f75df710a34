/*
 * Dagger factory, with no inputs, for the in-memory LinkedMemoryCache of ClockInSummary keyed by
 * kotlin Unit, as returned by CacheModule.provideClockInSummaryCache.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cache.memory.LinkedMemoryCache;
import com.zalvalin.projects.business.entity.clockin.ClockInSummary;
import kotlin.Unit;

public final class ClockInSummaryFactory implements Factory<LinkedMemoryCache<Unit, ClockInSummary>> {
  @Override
  public LinkedMemoryCache<Unit, ClockInSummary> get() {
    return provideClockInSummaries();
  }

  public static ClockInSummaryFactory create() {
    // Returns one shared factory held in a nested class, which the JVM initializes only on first
    // use of create.
    return ClockInSummaryHolder.INSTANCE;
  }

  public static LinkedMemoryCache<Unit, ClockInSummary> provideClockInSummaries() {
    LinkedMemoryCache<Unit, ClockInSummary> cache = CacheModule.INSTANCE.provideClockInSummaryCache();
    // A null cache from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }

  private static final class ClockInSummaryHolder {
    private static final ClockInSummaryFactory INSTANCE = new ClockInSummaryFactory();
  }
}
