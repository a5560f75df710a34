/*
 * Supplies the DraftMessageList that the composer factories take as input. Each get() reads a
 * CoreComponent2 from its provider and lets the static provideDraftStore call the module's
 * provideInteractor with it; no result is kept between calls.
 */
package com.zalvalin.projects.core.compose.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.message.compose.DraftMessageList;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class DraftStoreProvider implements Factory<DraftMessageList> {
    private final CreateMessageModule module;

    /**
     * Queried on every get(), never in the constructor.
     */
    private final Provider<CoreComponent2> coreComponentProvider;

    public DraftStoreProvider(CreateMessageModule module, Provider<CoreComponent2> coreComponentProvider) {
        this.module = module;
        this.coreComponentProvider = coreComponentProvider;
    }

    public static DraftStoreProvider create(CreateMessageModule module, Provider<CoreComponent2> coreComponentProvider) {
        return new DraftStoreProvider(module, coreComponentProvider);
    }

    /**
     * The result of the module's provideInteractor goes through Preconditions.checkNotNullFromProvides before it
     * is returned.
     */
    public static DraftMessageList provideDraftStore(CreateMessageModule instance,
            CoreComponent2 coreComponent) {
        DraftMessageList draftMessageList = instance.provideInteractor(coreComponent);
        Preconditions.checkNotNullFromProvides(draftMessageList);
        return draftMessageList;
    }

    @Override
    public DraftMessageList get() {
        // An exception from the CoreComponent2 provider propagates before the module is called.
        return provideDraftStore(module, coreComponentProvider.get());
    }
}
