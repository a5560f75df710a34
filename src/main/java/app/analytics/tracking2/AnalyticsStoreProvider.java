package app.analytics.tracking2;

import android.content.SharedPreferences;
import app.board.card.api.BoardCardApiClient;

/**
 * Supplies BoardCardPager. keysProvider yields a BoardCardApiClient and trackerProvider a
 * BoardCardConverter, the type AnalyticsTrackerProvider supplies.
 */
public final class AnalyticsStoreProvider implements h.b.c<BoardCardPager> {
  private final i.a.a<SharedPreferences> preferencesProvider;

  private final i.a.a<BoardCardApiClient> keysProvider;

  private final i.a.a<BoardCardConverter> trackerProvider;

  public AnalyticsStoreProvider(
          i.a.a<SharedPreferences> preferencesProvider,
          i.a.a<BoardCardApiClient> keysProvider,
          i.a.a<BoardCardConverter> trackerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.keysProvider = keysProvider;
    this.trackerProvider = trackerProvider;
  }

  public static AnalyticsStoreProvider create(
          i.a.a<SharedPreferences> preferencesProvider,
          i.a.a<BoardCardApiClient> keysProvider,
          i.a.a<BoardCardConverter> trackerProvider) {
    return new AnalyticsStoreProvider(preferencesProvider, keysProvider,
        trackerProvider);
  }

  public static BoardCardPager newInstance(SharedPreferences preferences,
          BoardCardApiClient keys, BoardCardConverter tracker) {
    return new BoardCardPager(preferences, keys, tracker);
  }

  @Override
  public BoardCardPager get() {
    // Each call resolves all three providers and builds a new pager; argument order follows the
    // BoardCardPager constructor.
    return newInstance(preferencesProvider.get(), keysProvider.get(),
        trackerProvider.get());
  }
}
