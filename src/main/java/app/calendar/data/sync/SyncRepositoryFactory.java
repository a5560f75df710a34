/*
 * Dagger factory that builds a CalendarEventUpdater from a lazily resolved RequestFactory of
 * events keyed by Long and an eagerly resolved CalendarEventService.
 */
package app.calendar.data.sync;

import com.zalvalin.projects.business.entity.calendar.CalendarEvent;

import app.cache.RequestFactory;

import app.calendar.data.CalendarEventService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<CalendarEventUpdater> {
  private final Provider<RequestFactory<Long, CalendarEvent>> cacheProvider;

  private final Provider<CalendarEventService> syncProvider;

  public SyncRepositoryFactory(Provider<RequestFactory<Long, CalendarEvent>> cacheProvider,
      Provider<CalendarEventService> syncProvider) {
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public CalendarEventUpdater get() {
    // DoubleCheck.lazy defers the RequestFactory lookup until the updater first calls Lazy.get,
    // then returns that same instance on later calls. The service, by contrast, is resolved
    // immediately. Each get wraps a new Lazy.
    return newInstance(DoubleCheck.lazy(cacheProvider), syncProvider.get());
  }

  public static SyncRepositoryFactory create(
      Provider<RequestFactory<Long, CalendarEvent>> cacheProvider,
      Provider<CalendarEventService> syncProvider) {
    return new SyncRepositoryFactory(cacheProvider, syncProvider);
  }

  public static CalendarEventUpdater newInstance(Lazy<RequestFactory<Long, CalendarEvent>> cache,
      CalendarEventService sync) {
    return new CalendarEventUpdater(cache, sync);
  }
}
