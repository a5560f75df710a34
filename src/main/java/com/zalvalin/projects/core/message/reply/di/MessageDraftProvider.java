package com.zalvalin.projects.core.message.reply.di;

import app.comment.draft.DraftCommentView;
import com.zalvalin.projects.core.attachment.AttachmentView;

public final class MessageDraftProvider implements h.b.c<AttachmentView> {

    /**
     * Builds the AttachmentView from a DraftCommentView, whereas DraftViewProvider builds one from
     * a DraftMessageList.
     */
    public static AttachmentView provideDraftMessage(MessageReplyModule instance,
            DraftCommentView draftCommentView) {
        AttachmentView attachmentView = instance.createFilesPresenter(draftCommentView);
        h.b.e_2.d(attachmentView);
        return attachmentView;
    }
}
