/*
 * Builds the app.analytics.tracking2 BoardCardCache, which shares its simple name with the
 * imported app.board.card.cache.BoardCardCache, so the produced type is always written fully
 * qualified. get reads the three providers in field order, and newInstance passes their values
 * straight to the constructor, returning a new object per call.
 */
package app.analytics.tracking2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.board.card.cache.BoardCardCache;

/**
 * Supplies the paging BoardCardCache from the secondary BoardCardCache, a BoardCardConverter and a BoardCardPager;
 * infoProvider yields the cache.
 */
public final class EventDispatcherProvider implements Factory<app.analytics.tracking2.BoardCardCache> {
  private final Provider<BoardCardCache> infoProvider;

  private final Provider<BoardCardConverter> trackerProvider;

  private final Provider<BoardCardPager> storeProvider;

  public EventDispatcherProvider(
          Provider<BoardCardCache> infoProvider,
          Provider<BoardCardConverter> trackerProvider,
          Provider<BoardCardPager> storeProvider) {
    this.infoProvider = infoProvider;
    this.trackerProvider = trackerProvider;
    this.storeProvider = storeProvider;
  }

  public static EventDispatcherProvider create(
          Provider<BoardCardCache> infoProvider,
          Provider<BoardCardConverter> trackerProvider,
          Provider<BoardCardPager> storeProvider) {
    return new EventDispatcherProvider(infoProvider, trackerProvider,
        storeProvider);
  }

  /**
   * The parameters named ...Provider are plain instances, not providers. The unqualified
   * BoardCardCache here is the imported one from app.board.card.cache, and it goes first.
   */
  public static app.analytics.tracking2.BoardCardCache newInstance(
          BoardCardCache cacheProvider,
          BoardCardConverter trackerProvider, BoardCardPager storeProvider) {
    return new app.analytics.tracking2.BoardCardCache(cacheProvider, trackerProvider, storeProvider);
  }

  @Override
  public app.analytics.tracking2.BoardCardCache get() {
    return newInstance(infoProvider.get(), trackerProvider.get(),
        storeProvider.get());
  }
}
