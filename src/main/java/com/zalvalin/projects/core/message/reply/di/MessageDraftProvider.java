package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.comment.draft.DraftCommentView;
import com.zalvalin.projects.core.attachment.AttachmentView;

public final class MessageDraftProvider implements Factory<AttachmentView> {

    /**
     * Builds the AttachmentView from a DraftCommentView, whereas DraftViewProvider builds one from
     * a DraftMessageList.
     */
    public static AttachmentView provideDraftMessage(MessageReplyModule instance,
            DraftCommentView draftCommentView) {
        AttachmentView attachmentView = instance.createFilesPresenter(draftCommentView);
        Preconditions.checkNotNullFromProvides(attachmentView);
        return attachmentView;
    }
}
