/*
 * Supplies the CommentView that drives message replies. get() draws one value from each of seven
 * providers: message list, comment draft, session labels, message loader, entity links, item
 * scrolling and text source. It passes them, with the stored MessageReplyModule, to
 * createMessageReplyPresenter through the static provideMessagePresenter. The result is
 * null-checked and returned without caching, so each get() re-queries every provider and calls the
 * module again. MessageDataProvider, MessageStoreProvider and MessageViewProvider also produce the
 * MessageList, DraftCommentView and MessageLoader input types.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.account.preferences.UserSessionLabels;
import app.comment.draft.DraftCommentView;
import app.message.list.MessageList;
import app.observable.Identifiable;
import app.ui.html.HtmlRenderer;
import com.zalvalin.projects.core.detail2.CommentView;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.listing.EntityLinkView;
import com.zalvalin.projects.core.message.convert.MessageLoader;

public final class MessagePresenterProvider implements Factory<CommentView> {
    private final MessageReplyModule module;

    private final Provider<MessageList> messageListProvider;

    private final Provider<DraftCommentView> draftCommentViewProvider;

    private final Provider<UserSessionLabels> userSessionLabelsProvider;

    /**
     * The field name speaks of a replies cache, but the type is MessageLoader, and that type
     * decides what is passed.
     */
    private final Provider<MessageLoader> messageRepliesCacheProvider;

    private final Provider<EntityLinkView> entityLinkProvider;

    /**
     * Generic over Identifiable, so the provider must supply an ItemScrollPresenter with exactly
     * that type argument.
     */
    private final Provider<ItemScrollPresenter<Identifiable>> itemScrollPresenterProvider;

    /**
     * HtmlRenderer.TextSource is also a parent of MessageDetailsView, so one object can fill both
     * roles, depending on the bindings.
     */
    private final Provider<HtmlRenderer.TextSource> textSourceProvider;

    /**
     * Stores the module and seven providers; no provider is called until get().
     */
    public MessagePresenterProvider(MessageReplyModule module, Provider<MessageList> messageListProvider, Provider<DraftCommentView> draftCommentViewProvider, Provider<UserSessionLabels> userSessionLabelsProvider, Provider<MessageLoader> messageRepliesCacheProvider, Provider<EntityLinkView> entityLinkProvider, Provider<ItemScrollPresenter<Identifiable>> itemScrollPresenterProvider, Provider<HtmlRenderer.TextSource> textSourceProvider) {
        this.module = module;
        this.messageListProvider = messageListProvider;
        this.draftCommentViewProvider = draftCommentViewProvider;
        this.userSessionLabelsProvider = userSessionLabelsProvider;
        this.messageRepliesCacheProvider = messageRepliesCacheProvider;
        this.entityLinkProvider = entityLinkProvider;
        this.itemScrollPresenterProvider = itemScrollPresenterProvider;
        this.textSourceProvider = textSourceProvider;
    }

    public static MessagePresenterProvider create(MessageReplyModule module, Provider<MessageList> messageListProvider, Provider<DraftCommentView> draftCommentViewProvider, Provider<UserSessionLabels> userSessionLabelsProvider, Provider<MessageLoader> messageRepliesCacheProvider, Provider<EntityLinkView> entityLinkProvider, Provider<ItemScrollPresenter<Identifiable>> itemScrollPresenterProvider, Provider<HtmlRenderer.TextSource> textSourceProvider) {
        return new MessagePresenterProvider(module, messageListProvider, draftCommentViewProvider, userSessionLabelsProvider, messageRepliesCacheProvider, entityLinkProvider, itemScrollPresenterProvider, textSourceProvider);
    }

    /**
     * Passes its arguments unchanged and in the same order to createMessageReplyPresenter, reading
     * no fields.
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
        // Throws a NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(commentView);
        return commentView;
    }

    @Override
    public CommentView get() {
        // Arguments are evaluated left to right, so providers are queried in field order, and an
        // exception from one stops the rest.
        return provideMessagePresenter(module, messageListProvider.get(), draftCommentViewProvider.get(), userSessionLabelsProvider.get(), messageRepliesCacheProvider.get(), entityLinkProvider.get(), itemScrollPresenterProvider.get(), textSourceProvider.get());
    }
}
