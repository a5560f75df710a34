package app.di.processor;

import app.draft.store3.DraftStore;

import h.b.c;

import i.a.a;

public final class ProcessorProviderFactory implements c<DraftTimeLogCache> {
    private final a<DraftStore> dependencyProvider;

    public ProcessorProviderFactory(a<DraftStore> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ProcessorProviderFactory create(a<DraftStore> individualListServiceProvider) {
        return new ProcessorProviderFactory(individualListServiceProvider);
    }

    /**
     * Direct construction path that skips the provider; get() routes through it.
     */
    public static DraftTimeLogCache newInstance(DraftStore draftStore) {
        return new DraftTimeLogCache(draftStore);
    }

    /**
     * The DraftStore is fetched on each call, and a new DraftTimeLogCache is built every time.
     */
    @Override
    public DraftTimeLogCache get() {
        return newInstance(dependencyProvider.get());
    }
}
