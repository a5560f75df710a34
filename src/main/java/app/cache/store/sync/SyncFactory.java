/*
 * Builds DraftFeedbackRepo objects around a DraftStore. get() fetches the store from its provider
 * on each call and passes it to newInstance, which constructs a new repo; the constructor and
 * create() only keep the provider.
 */
package app.cache.store.sync;

import app.draft.store3.DraftStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncFactory implements Factory<DraftFeedbackRepo> {
    private final Provider<DraftStore> provider;

    public SyncFactory(Provider<DraftStore> provider) {
        this.provider = provider;
    }

    public static SyncFactory create(Provider<DraftStore> provider) {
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
