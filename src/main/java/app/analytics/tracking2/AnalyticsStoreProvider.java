/*
 * Builds a BoardCardPager from SharedPreferences, a BoardCardApiClient and a BoardCardConverter.
 * create wraps three providers. get pulls one value from each of them, in constructor order, and
 * hands them to newInstance, which calls the constructor directly. Every get therefore yields a
 * fresh pager, and any sharing has to come from whatever wraps this factory.
 */
package app.analytics.tracking2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.SharedPreferences;
import app.board.card.api.BoardCardApiClient;

public final class AnalyticsStoreProvider implements Factory<BoardCardPager> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Named keysProvider, but it supplies the BoardCardApiClient, whose value goes second into the
   * pager constructor.
   */
  private final Provider<BoardCardApiClient> keysProvider;

  private final Provider<BoardCardConverter> trackerProvider;

  public AnalyticsStoreProvider(
          Provider<SharedPreferences> preferencesProvider,
          Provider<BoardCardApiClient> keysProvider,
          Provider<BoardCardConverter> trackerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.keysProvider = keysProvider;
    this.trackerProvider = trackerProvider;
  }

  public static AnalyticsStoreProvider create(
          Provider<SharedPreferences> preferencesProvider,
          Provider<BoardCardApiClient> keysProvider,
          Provider<BoardCardConverter> trackerProvider) {
    return new AnalyticsStoreProvider(preferencesProvider, keysProvider,
        trackerProvider);
  }

  public static BoardCardPager newInstance(SharedPreferences preferences,
          BoardCardApiClient keys, BoardCardConverter tracker) {
    return new BoardCardPager(preferences, keys, tracker);
  }

  @Override
  public BoardCardPager get() {
    return newInstance(preferencesProvider.get(), keysProvider.get(),
        trackerProvider.get());
  }
}
