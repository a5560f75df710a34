package com.zalvalin.projects.core.message.reply.di;

import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;

public final class MessageAdapterProvider implements h.b.c<ItemsAdapter> {

    /**
     * Both MessageListProvider and MessageSettingsProvider yield HtmlAdapter<RichText>, so the
     * wiring decides which renderer feeds this ItemsAdapter.
     */
    public static ItemsAdapter provideMessageAdapter(MessageReplyModule instance,
            HtmlAdapter<RichText> htmlAdapter, EmojiSource emojiSource) {
        ItemsAdapter itemsAdapter = instance.createEmojiPresenter(htmlAdapter, emojiSource);
        h.b.e_2.d(itemsAdapter);
        return itemsAdapter;
    }
}
