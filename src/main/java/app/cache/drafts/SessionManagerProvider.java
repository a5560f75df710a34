package app.cache.drafts;

import app.draft.store3.DraftStore;

/**
 * Supplies DraftCache instances; each get() wraps whatever DraftStore the provider returns in a
 * new DraftCache.
 */
public final class SessionManagerProvider implements h.b.c<DraftCache> {
  private final i.a.a<DraftStore> managerProvider;

  public SessionManagerProvider(i.a.a<DraftStore> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static SessionManagerProvider create(
          i.a.a<DraftStore> managerProvider) {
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
