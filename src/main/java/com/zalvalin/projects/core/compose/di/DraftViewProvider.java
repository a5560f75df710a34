package com.zalvalin.projects.core.compose.di;

import app.message.compose.DraftMessageList;
import com.zalvalin.projects.core.attachment.AttachmentView;

public final class DraftViewProvider implements h.b.c<AttachmentView> {

    /**
     * The AttachmentView is built from the DraftMessageList alone and then passed through
     * h.b.e_2.d.
     */
    public static AttachmentView provideDraftView(CreateMessageModule instance,
            DraftMessageList draftMessageList) {
        AttachmentView attachmentView = instance.provideUploadAttachmentPresenter(draftMessageList);
        h.b.e_2.d(attachmentView);
        return attachmentView;
    }
}
