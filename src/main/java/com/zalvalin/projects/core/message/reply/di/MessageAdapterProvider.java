package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;

public final class MessageAdapterProvider implements Factory<ItemsAdapter> {

    /**
     * Both MessageListProvider and MessageSettingsProvider yield HtmlAdapter<RichText>, so the
     * wiring decides which renderer feeds this ItemsAdapter.
     */
    public static ItemsAdapter provideMessageAdapter(MessageReplyModule instance,
            HtmlAdapter<RichText> htmlAdapter, EmojiSource emojiSource) {
        ItemsAdapter itemsAdapter = instance.createEmojiPresenter(htmlAdapter, emojiSource);
        Preconditions.checkNotNullFromProvides(itemsAdapter);
        return itemsAdapter;
    }
}
