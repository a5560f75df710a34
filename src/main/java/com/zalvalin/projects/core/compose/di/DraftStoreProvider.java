package com.zalvalin.projects.core.compose.di;

import app.message.compose.DraftMessageList;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class DraftStoreProvider implements h.b.c<DraftMessageList> {

    /**
     * Static only; the result of the module's provideInteractor goes through h.b.e_2.d before it
     * is returned.
     */
    public static DraftMessageList provideDraftStore(CreateMessageModule instance,
            CoreComponent2 coreComponent) {
        DraftMessageList draftMessageList = instance.provideInteractor(coreComponent);
        h.b.e_2.d(draftMessageList);
        return draftMessageList;
    }
}
