/*
 * Assembles a BoardCardRepository from five dependencies: a DataRequestProcessor, the two
 * BoardCardCache types that share a name, a BoardCardPager and a BroadcastDispatcher for
 * AppEventType. get reads each provider once per call in field order, and newInstance forwards the
 * values unchanged to the repository constructor, so each call builds a new repository. The
 * argument order here follows that constructor.
 */
package app.analytics.tracking2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.board.card.cache.BoardCardCache;
import app.events.AppEventType;
import app.broadcast.BroadcastDispatcher;
import com.zalvalin.data.repository.request.DataRequestProcessor;

/**
 * Supplies BoardCardRepository. Field names do not match types: dispatcherProvider yields
 * the paging BoardCardCache, storeProvider yields BoardCardPager, resultProvider yields the
 * BroadcastDispatcher for AppEventType.
 */
public final class RequestDispatcherProvider
        implements Factory<BoardCardRepository> {
  private final Provider<DataRequestProcessor> processorProvider;

  /**
   * Yields the imported app.board.card.cache.BoardCardCache, which is passed second, ahead of the
   * paging cache of the same simple name.
   */
  private final Provider<BoardCardCache> infoProvider;

  /**
   * The package qualifier is required, because the bare name BoardCardCache already refers to the
   * import; without it this field would take the imported cache type instead.
   */
  private final Provider<app.analytics.tracking2.BoardCardCache> dispatcherProvider;

  private final Provider<BoardCardPager> storeProvider;

  private final Provider<BroadcastDispatcher<AppEventType>> resultProvider;

  public RequestDispatcherProvider(
          Provider<DataRequestProcessor> processorProvider,
          Provider<BoardCardCache> infoProvider,
          Provider<app.analytics.tracking2.BoardCardCache> dispatcherProvider,
          Provider<BoardCardPager> storeProvider,
          Provider<BroadcastDispatcher<AppEventType>> resultProvider) {
    this.processorProvider = processorProvider;
    this.infoProvider = infoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
    this.resultProvider = resultProvider;
  }

  public static RequestDispatcherProvider create(
          Provider<DataRequestProcessor> processorProvider,
          Provider<BoardCardCache> infoProvider,
          Provider<app.analytics.tracking2.BoardCardCache> dispatcherProvider,
          Provider<BoardCardPager> storeProvider,
          Provider<BroadcastDispatcher<AppEventType>> resultProvider) {
    return new RequestDispatcherProvider(processorProvider, infoProvider,
        dispatcherProvider, storeProvider, resultProvider);
  }

  /**
   * The parameter names echo the provider fields, but they receive resolved instances: processor
   * first, then the imported cache, the paging cache, the pager and the event dispatcher.
   */
  public static BoardCardRepository newInstance(DataRequestProcessor processor,
          BoardCardCache infoProvider,
          app.analytics.tracking2.BoardCardCache dispatcherProvider, BoardCardPager storeProvider,
          BroadcastDispatcher<AppEventType> resultProvider) {
    return new BoardCardRepository(processor, infoProvider, dispatcherProvider,
        storeProvider, resultProvider);
  }

  @Override
  public BoardCardRepository get() {
    return newInstance(processorProvider.get(), infoProvider.get(),
        dispatcherProvider.get(), storeProvider.get(), resultProvider.get());
  }
}
