/*
 * Dagger factory that assembles a CalendarEventRepository from eight injected providers. The
 * constructor only stores the providers, and nothing is resolved until get. get pulls one value
 * from each provider and passes them to newInstance in the same order as the
 * CalendarEventRepository constructor. create is a static wrapper around the constructor, and
 * newInstance lets callers build the repository directly from dependencies they already hold.
 */
package app.calendar.data;

import app.calendar.data.sync.CalendarEventUpdater;
import app.cache.context.EntityEventDispatcher;
import app.people.dao.PersonCacheStore;
import app.reactions.contract.ReactionsContract;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventLoaderFactory implements Factory<CalendarEventRepository> {
  private final Provider<DataRequestProcessor> processorProvider;

  private final Provider<EntityEventDispatcher> requestProvider;

  private final Provider<ReactionsContract> handlerProvider;

  /**
   * Two different CalendarEventCache types are injected: this one from the data2 package, and
   * settingsProvider's from this package. They are separate classes, not two copies of one.
   */
  private final Provider<app.calendar.data2.CalendarEventCache> localSourceProvider;

  private final Provider<CalendarEventCache> settingsProvider;

  private final Provider<CalendarEventService> repositoryProvider;

  private final Provider<CalendarEventUpdater> syncProvider;

  private final Provider<PersonCacheStore> stateProvider;

  public CalendarEventLoaderFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<EntityEventDispatcher> requestProvider,
      Provider<ReactionsContract> handlerProvider,
      Provider<app.calendar.data2.CalendarEventCache> localSourceProvider,
      Provider<CalendarEventCache> settingsProvider,
      Provider<CalendarEventService> repositoryProvider,
      Provider<CalendarEventUpdater> syncProvider, Provider<PersonCacheStore> stateProvider) {
    this.processorProvider = processorProvider;
    this.requestProvider = requestProvider;
    this.handlerProvider = handlerProvider;
    this.localSourceProvider = localSourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncProvider = syncProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public CalendarEventRepository get() {
    // Every call resolves all eight providers afresh and builds a new repository, so this factory
    // does no caching itself; any sharing comes from how each provider is bound.
    return newInstance(
        processorProvider.get(),
        requestProvider.get(),
        handlerProvider.get(),
        localSourceProvider.get(),
        settingsProvider.get(),
        repositoryProvider.get(),
        syncProvider.get(),
        stateProvider.get());
  }

  public static CalendarEventLoaderFactory create(
      Provider<DataRequestProcessor> processorProvider,
      Provider<EntityEventDispatcher> requestProvider,
      Provider<ReactionsContract> handlerProvider,
      Provider<app.calendar.data2.CalendarEventCache> localSourceProvider,
      Provider<CalendarEventCache> settingsProvider,
      Provider<CalendarEventService> repositoryProvider,
      Provider<CalendarEventUpdater> syncProvider, Provider<PersonCacheStore> stateProvider) {
    return new CalendarEventLoaderFactory(processorProvider, requestProvider, handlerProvider, localSourceProvider, settingsProvider, repositoryProvider, syncProvider, stateProvider);
  }

  /**
   * Arguments are forwarded by position, so their order here must match the
   * CalendarEventRepository constructor. Each parameter type is distinct, so a swap would fail to
   * compile rather than wire the wrong object.
   */
  public static CalendarEventRepository newInstance(DataRequestProcessor processor,
      EntityEventDispatcher request, ReactionsContract handler,
      app.calendar.data2.CalendarEventCache localSource, CalendarEventCache settings,
      CalendarEventService repository, CalendarEventUpdater sync, PersonCacheStore state) {
    return new CalendarEventRepository(processor, request, handler, localSource, settings, repository, sync, state);
  }
}
