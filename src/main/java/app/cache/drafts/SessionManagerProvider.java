/*
 * Supplies a DraftCache wrapping a DraftStore. Each get asks managerProvider for the store and
 * constructs a new DraftCache around it, so the cache is shared only if the enclosing binding
 * keeps one.
 */
package app.cache.drafts;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.draft.store3.DraftStore;

public final class SessionManagerProvider implements Factory<DraftCache> {
  private final Provider<DraftStore> managerProvider;

  public SessionManagerProvider(Provider<DraftStore> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static SessionManagerProvider create(
          Provider<DraftStore> managerProvider) {
    return new SessionManagerProvider(managerProvider);
  }

  public static DraftCache newInstance(DraftStore manager) {
    return new DraftCache(manager);
  }

  @Override
  public DraftCache get() {
    return newInstance(managerProvider.get());
  }
}
