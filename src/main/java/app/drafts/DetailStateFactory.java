/*
 * Wraps a DraftStore from the injected provider in a new DraftTaskStore. The static newInstance
 * holds the construction, and get() only resolves the dependency first.
 */
package app.drafts;

import app.draft.store3.DraftStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailStateFactory implements Factory<DraftTaskStore> {
  private final Provider<DraftStore> source;

  public DetailStateFactory(Provider<DraftStore> source) {
    this.source = source;
  }

  public static DetailStateFactory create(Provider<DraftStore> source) {
    return new DetailStateFactory(source);
  }

  public static DraftTaskStore newInstance(DraftStore draftStore) {
    return new DraftTaskStore(draftStore);
  }

  @Override
  public DraftTaskStore get() {
    // The DraftStore is fetched on every call, so the store does not cache its dependency between
    // calls.
    return newInstance(source.get());
  }
}
