/*
 * Builds DraftTaskListRepo objects around a DraftStore. get() fetches the store from its provider
 * on each call and hands it to newInstance, which constructs a new repo; create() and the
 * constructor only keep the provider.
 */
package app.cache.source2;

import app.draft.store3.DraftStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SourceFactory implements Factory<DraftTaskListRepo> {
    private final Provider<DraftStore> provider;

    public SourceFactory(Provider<DraftStore> provider) {
        this.provider = provider;
    }

    public static SourceFactory create(Provider<DraftStore> provider) {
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
