package app.cache.store.sync;

import app.draft.store3.DraftStore;

import h.b.c;

/**
 * get() calls provider.get() every time, so each call yields a new DraftFeedbackRepo.
 */
public final class SyncFactory implements c<DraftFeedbackRepo> {
    private final i.a.a<DraftStore> provider;

    public SyncFactory(i.a.a<DraftStore> provider) {
        this.provider = provider;
    }

    public static SyncFactory create(i.a.a<DraftStore> provider) {
        return new SyncFactory(provider);
    }

    public static DraftFeedbackRepo newInstance(DraftStore draftStore) {
        return new DraftFeedbackRepo(draftStore);
    }

    @Override
    public DraftFeedbackRepo get() {
        return newInstance(provider.get());
    }
}
