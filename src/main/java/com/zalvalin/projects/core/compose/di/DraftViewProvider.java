/*
 * Supplies an AttachmentView for the composer, built from the DraftMessageList alone. get() takes
 * a list from its provider and hands it to the static provideDraftView, which calls the module's
 * provideUploadAttachmentPresenter. The same module and list provider are held for the factory's
 * lifetime and are re-read on every call.
 */
package com.zalvalin.projects.core.compose.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.message.compose.DraftMessageList;
import com.zalvalin.projects.core.attachment.AttachmentView;

public final class DraftViewProvider implements Factory<AttachmentView> {
    private final CreateMessageModule module;

    private final Provider<DraftMessageList> draftMessageListProvider;

    public DraftViewProvider(CreateMessageModule module, Provider<DraftMessageList> draftMessageListProvider) {
        this.module = module;
        this.draftMessageListProvider = draftMessageListProvider;
    }

    /**
     * Static counterpart of the constructor.
     */
    public static DraftViewProvider create(CreateMessageModule module, Provider<DraftMessageList> draftMessageListProvider) {
        return new DraftViewProvider(module, draftMessageListProvider);
    }

    /**
     * The AttachmentView is built from the DraftMessageList alone and then passed through
     * Preconditions.checkNotNullFromProvides.
     */
    public static AttachmentView provideDraftView(CreateMessageModule instance,
            DraftMessageList draftMessageList) {
        AttachmentView attachmentView = instance.provideUploadAttachmentPresenter(draftMessageList);
        Preconditions.checkNotNullFromProvides(attachmentView);
        return attachmentView;
    }

    @Override
    public AttachmentView get() {
        // Nothing is cached; each call asks the list provider again and calls the module again.
        return provideDraftView(module, draftMessageListProvider.get());
    }
}
