/*
 * Builds a DraftQuickAddTasksStore around a DraftStore taken from the injected provider. The
 * static newInstance does the construction, so get() and direct callers build the store the same
 * way.
 */
package app.drafts;

import app.draft.store3.DraftStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailCacheFactory implements Factory<DraftQuickAddTasksStore> {
  private final Provider<DraftStore> source;

  public DetailCacheFactory(Provider<DraftStore> source) {
    this.source = source;
  }

  public static DetailCacheFactory create(Provider<DraftStore> source) {
    return new DetailCacheFactory(source);
  }

  public static DraftQuickAddTasksStore newInstance(DraftStore draftStore) {
    return new DraftQuickAddTasksStore(draftStore);
  }

  @Override
  public DraftQuickAddTasksStore get() {
    // Makes a new store on every call, and the provider decides whether the DraftStore is shared.
    return newInstance(source.get());
  }
}
