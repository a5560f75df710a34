/*
 * Supplies an ItemsAdapter for message replies. get() takes an HtmlAdapter<RichText> and an
 * EmojiSource from its providers. The static provideMessageAdapter passes them to the module's
 * createEmojiPresenter, null-checks the result and returns it. Nothing is cached between calls.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;

public final class MessageAdapterProvider implements Factory<ItemsAdapter> {
    private final MessageReplyModule module;

    /**
     * MessageListProvider and MessageSettingsProvider both yield HtmlAdapter<RichText>; which one
     * backs this provider is decided where the factory is created.
     */
    private final Provider<HtmlAdapter<RichText>> htmlAdapterProvider;

    private final Provider<EmojiSource> emojiSourceProvider;

    public MessageAdapterProvider(MessageReplyModule module, Provider<HtmlAdapter<RichText>> htmlAdapterProvider, Provider<EmojiSource> emojiSourceProvider) {
        this.module = module;
        this.htmlAdapterProvider = htmlAdapterProvider;
        this.emojiSourceProvider = emojiSourceProvider;
    }

    public static MessageAdapterProvider create(MessageReplyModule module, Provider<HtmlAdapter<RichText>> htmlAdapterProvider, Provider<EmojiSource> emojiSourceProvider) {
        return new MessageAdapterProvider(module, htmlAdapterProvider, emojiSourceProvider);
    }

    public static ItemsAdapter provideMessageAdapter(MessageReplyModule instance,
            HtmlAdapter<RichText> htmlAdapter, EmojiSource emojiSource) {
        ItemsAdapter itemsAdapter = instance.createEmojiPresenter(htmlAdapter, emojiSource);
        // Throws a NullPointerException if createEmojiPresenter returned null.
        Preconditions.checkNotNullFromProvides(itemsAdapter);
        return itemsAdapter;
    }

    @Override
    public ItemsAdapter get() {
        return provideMessageAdapter(module, htmlAdapterProvider.get(), emojiSourceProvider.get());
    }
}
