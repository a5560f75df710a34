/*
 * Supplies the DraftCommentView for replies from the module's provideCreateCommentInteractor,
 * given a CoreComponent2 read on each get(). The static provideMessageStore makes the module call
 * and rejects a null result; no instance is kept between calls.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.comment.draft.DraftCommentView;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class MessageStoreProvider implements Factory<DraftCommentView> {
    private final MessageReplyModule module;

    /**
     * Queried only inside get(), never at construction.
     */
    private final Provider<CoreComponent2> coreComponentProvider;

    public MessageStoreProvider(MessageReplyModule module, Provider<CoreComponent2> coreComponentProvider) {
        this.module = module;
        this.coreComponentProvider = coreComponentProvider;
    }

    /**
     * Static counterpart of the constructor.
     */
    public static MessageStoreProvider create(MessageReplyModule module, Provider<CoreComponent2> coreComponentProvider) {
        return new MessageStoreProvider(module, coreComponentProvider);
    }

    public static DraftCommentView provideMessageStore(MessageReplyModule instance,
            CoreComponent2 coreComponent) {
        DraftCommentView draftCommentView = instance.provideCreateCommentInteractor(coreComponent);
        // A null from provideCreateCommentInteractor raises a NullPointerException here.
        Preconditions.checkNotNullFromProvides(draftCommentView);
        return draftCommentView;
    }

    @Override
    public DraftCommentView get() {
        return provideMessageStore(module, coreComponentProvider.get());
    }
}
