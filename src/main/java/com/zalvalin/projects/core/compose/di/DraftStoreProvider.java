package com.zalvalin.projects.core.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.message.compose.DraftMessageList;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class DraftStoreProvider implements Factory<DraftMessageList> {

    /**
     * Static only; the result of the module's provideInteractor goes through Preconditions.checkNotNullFromProvides before it
     * is returned.
     */
    public static DraftMessageList provideDraftStore(CreateMessageModule instance,
            CoreComponent2 coreComponent) {
        DraftMessageList draftMessageList = instance.provideInteractor(coreComponent);
        Preconditions.checkNotNullFromProvides(draftMessageList);
        return draftMessageList;
    }
}
