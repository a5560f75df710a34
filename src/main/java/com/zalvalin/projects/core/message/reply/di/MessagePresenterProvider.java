package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.account.preferences.UserSessionLabels;
import app.comment.draft.DraftCommentView;
import app.message.list.MessageList;
import app.observable.Identifiable;
import app.ui.html.HtmlRenderer;
import com.zalvalin.projects.core.shared.detail.CommentView;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.listing.EntityLinkView;
import com.zalvalin.projects.core.message.convert.MessageLoader;

public final class MessagePresenterProvider implements Factory<CommentView> {

    /**
     * Arguments reach createMessageReplyPresenter in this order. messageRepliesCache is a
     * MessageLoader and entityLink an EntityLinkView, so wire by type. The scroll presenter must
     * be typed to exactly Identifiable, because Java generics do not widen.
     */
    public static CommentView provideMessagePresenter(MessageReplyModule instance,
            MessageList messageList, DraftCommentView draftCommentView,
            UserSessionLabels userSessionLabels,
            MessageLoader messageRepliesCache, EntityLinkView entityLink,
            ItemScrollPresenter<Identifiable> itemScrollPresenter,
            HtmlRenderer.TextSource textSource) {
        CommentView commentView = instance.createMessageReplyPresenter(messageList,
                                                         draftCommentView,
                                                         userSessionLabels,
                                                         messageRepliesCache,
                                                         entityLink,
                                                         itemScrollPresenter,
                                                         textSource);
        Preconditions.checkNotNullFromProvides(commentView);
        return commentView;
    }
}
