/*
 * Builds a DraftCommentStore around a DraftStore from the injected provider, with construction
 * kept in the static newInstance so get() and direct callers match.
 */
package app.drafts;

import app.draft.store3.DraftStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailProvider implements Factory<DraftCommentStore> {
  private final Provider<DraftStore> source;

  public DetailProvider(Provider<DraftStore> source) {
    this.source = source;
  }

  public static DetailProvider create(Provider<DraftStore> source) {
    return new DetailProvider(source);
  }

  public static DraftCommentStore newInstance(DraftStore draftStore) {
    return new DraftCommentStore(draftStore);
  }

  @Override
  public DraftCommentStore get() {
    // Each call yields a fresh DraftCommentStore, even when the provider hands back the same
    // DraftStore.
    return newInstance(source.get());
  }
}
