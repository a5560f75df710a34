package app.analytics.tracking2;

import app.core.feature.data.board.card.cache.BoardCardCache;

/**
 * Supplies BoardCardStore from a BoardCardCache, a BoardCardConverter and a BoardCardPager;
 * infoProvider yields the cache.
 */
public final class EventDispatcherProvider implements h.b.c<BoardCardStore> {
  private final i.a.a<BoardCardCache> infoProvider;

  private final i.a.a<BoardCardConverter> trackerProvider;

  private final i.a.a<BoardCardPager> storeProvider;

  public EventDispatcherProvider(
          i.a.a<BoardCardCache> infoProvider,
          i.a.a<BoardCardConverter> trackerProvider,
          i.a.a<BoardCardPager> storeProvider) {
    this.infoProvider = infoProvider;
    this.trackerProvider = trackerProvider;
    this.storeProvider = storeProvider;
  }

  public static EventDispatcherProvider create(
          i.a.a<BoardCardCache> infoProvider,
          i.a.a<BoardCardConverter> trackerProvider,
          i.a.a<BoardCardPager> storeProvider) {
    return new EventDispatcherProvider(infoProvider, trackerProvider,
        storeProvider);
  }

  public static BoardCardStore newInstance(
          BoardCardCache cacheProvider,
          BoardCardConverter trackerProvider, BoardCardPager storeProvider) {
    return new BoardCardStore(cacheProvider, trackerProvider, storeProvider);
  }

  @Override
  public BoardCardStore get() {
    // All three providers are resolved in constructor order on each call, and a new store is
    // returned every time.
    return newInstance(infoProvider.get(), trackerProvider.get(),
        storeProvider.get());
  }
}
