/*
 * Builds a DraftTimeLogCache around a DraftStore. get() asks draftStoreProvider for the store on
 * each call and passes it to newInstance, which constructs a new cache, so no cache instance is
 * shared between calls.
 */
package app.di.processor;

import app.draft.store3.DraftStore;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ProcessorProviderFactory implements Factory<DraftTimeLogCache> {
    private final Provider<DraftStore> draftStoreProvider;

    public ProcessorProviderFactory(Provider<DraftStore> draftStoreProvider) {
        this.draftStoreProvider = draftStoreProvider;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged as
     * draftStoreProvider.
     */
    public static ProcessorProviderFactory create(Provider<DraftStore> individualListServiceProvider) {
        return new ProcessorProviderFactory(individualListServiceProvider);
    }

    public static DraftTimeLogCache newInstance(DraftStore draftStore) {
        return new DraftTimeLogCache(draftStore);
    }

    @Override
    public DraftTimeLogCache get() {
        return newInstance(draftStoreProvider.get());
    }
}
