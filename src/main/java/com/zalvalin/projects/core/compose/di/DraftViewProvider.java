package com.zalvalin.projects.core.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.message.compose.DraftMessageList;
import com.zalvalin.projects.core.attachment.AttachmentView;

public final class DraftViewProvider implements Factory<AttachmentView> {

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
}
