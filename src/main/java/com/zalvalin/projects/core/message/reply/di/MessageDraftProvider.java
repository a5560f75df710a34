/*
 * Supplies an AttachmentView for the reply draft, built from a DraftCommentView by the module's
 * createFilesPresenter. get() reads the comment view provider on every call, and the static
 * provideMessageDraft makes the module call and the null check.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.comment.draft.DraftCommentView;
import com.zalvalin.projects.core.attachment.AttachmentView;

public final class MessageDraftProvider implements Factory<AttachmentView> {
    private final MessageReplyModule module;

    /**
     * MessageStoreProvider is one factory shown here that yields this type.
     */
    private final Provider<DraftCommentView> draftCommentViewProvider;

    public MessageDraftProvider(MessageReplyModule module, Provider<DraftCommentView> draftCommentViewProvider) {
        this.module = module;
        this.draftCommentViewProvider = draftCommentViewProvider;
    }

    public static MessageDraftProvider create(MessageReplyModule module, Provider<DraftCommentView> draftCommentViewProvider) {
        return new MessageDraftProvider(module, draftCommentViewProvider);
    }

    public static AttachmentView provideDraftMessage(MessageReplyModule instance,
            DraftCommentView draftCommentView) {
        // Unlike the composer's DraftViewProvider, this AttachmentView is built from a
        // DraftCommentView rather than a DraftMessageList.
        AttachmentView attachmentView = instance.createFilesPresenter(draftCommentView);
        Preconditions.checkNotNullFromProvides(attachmentView);
        return attachmentView;
    }

    @Override
    public AttachmentView get() {
        return provideDraftMessage(module, draftCommentViewProvider.get());
    }
}
