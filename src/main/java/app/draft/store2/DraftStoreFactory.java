package app.draft.store2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DraftStoreFactory implements Factory<DraftStore> {
  private final Provider<app.draft.store3.DraftStore> storeProvider;

  public DraftStoreFactory(Provider<app.draft.store3.DraftStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public DraftStore get() {
    // Reads the provider on every call and returns a new DraftStore; nothing is cached here.
    return newStore(storeProvider.get());
  }

  public static DraftStoreFactory create(Provider<app.draft.store3.DraftStore> storeProvider) {
    return new DraftStoreFactory(storeProvider);
  }

  /**
   * Lets a caller that already holds a draft storage build a store without a provider.
   */
  public static DraftStore newStore(app.draft.store3.DraftStore store) {
    return new DraftStore(store);
  }
}
