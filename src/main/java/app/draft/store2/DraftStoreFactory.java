package app.draft.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.data.repo.draftstore.DraftStorage;

public final class DraftStoreFactory implements Factory<DraftStore> {
  private final Provider<DraftStorage> storeProvider;

  public DraftStoreFactory(Provider<DraftStorage> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public DraftStore get() {
    // Reads the provider on every call and returns a new DraftStore; nothing is cached here.
    return newStore(storeProvider.get());
  }

  public static DraftStoreFactory create(Provider<DraftStorage> storeProvider) {
    return new DraftStoreFactory(storeProvider);
  }

  /**
   * Lets a caller that already holds a DraftStorage build a store without a provider.
   */
  public static DraftStore newStore(DraftStorage store) {
    return new DraftStore(store);
  }
}
