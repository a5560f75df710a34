package app.cache.source2;

import app.draft.store3.DraftStore;

import h.b.c;

/**
 * get() calls provider.get() every time, so each call yields a new DraftTaskListRepo.
 */
public final class SourceFactory implements c<DraftTaskListRepo> {
    private final i.a.a<DraftStore> provider;

    public SourceFactory(i.a.a<DraftStore> provider) {
        this.provider = provider;
    }

    public static SourceFactory create(i.a.a<DraftStore> provider) {
        return new SourceFactory(provider);
    }

    public static DraftTaskListRepo newInstance(DraftStore draftStore) {
        return new DraftTaskListRepo(draftStore);
    }

    @Override
    public DraftTaskListRepo get() {
        return newInstance(provider.get());
    }
}
