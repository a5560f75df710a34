/*
 * Builds a DraftTimerStore around a DraftStore. get() pulls the DraftStore from dependencyProvider
 * on each call and hands it to newInstance, which uses new, so callers get a separate
 * DraftTimerStore per call.
 */
package app.cache.drafts2;

import app.draft.store3.DraftStore;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class SyncProviderFactory implements Factory<DraftTimerStore> {
    private final Provider<DraftStore> dependencyProvider;

    public SyncProviderFactory(Provider<DraftStore> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static SyncProviderFactory create(Provider<DraftStore> individualListServiceProvider) {
        return new SyncProviderFactory(individualListServiceProvider);
    }

    /**
     * Skips the provider when a DraftStore is already resolved.
     */
    public static DraftTimerStore newInstance(DraftStore draftStore) {
        return new DraftTimerStore(draftStore);
    }

    @Override
    public DraftTimerStore get() {
        return newInstance(dependencyProvider.get());
    }
}
