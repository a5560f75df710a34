package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.comment.draft.DraftCommentView;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class MessageStoreProvider implements Factory<DraftCommentView> {

    /**
     * Its DraftCommentView type is an input to both MessagePresenterProvider and
     * MessageDraftProvider.
     */
    public static DraftCommentView provideMessageStore(MessageReplyModule instance,
            CoreComponent2 coreComponent) {
        DraftCommentView draftCommentView = instance.getCreateCommentInteractor4(coreComponent);
        Preconditions.checkNotNullFromProvides(draftCommentView);
        return draftCommentView;
    }
}
