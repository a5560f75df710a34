/*
 * Supplies the HtmlAdapter<RichText> returned by the module's provideBodyMarkdownRenderer, built
 * from a CoreComponent2 read on each get(). MessageSettingsProvider yields the same type through
 * provideReplyMarkdownRenderer, so tell the two apart by the module method called, not by the
 * type.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class MessageListProvider implements Factory<HtmlAdapter<RichText>> {

    private final MessageReplyModule module;

    private final Provider<CoreComponent2> componentProvider;

    public MessageListProvider(MessageReplyModule module,
                               Provider<CoreComponent2> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static HtmlAdapter<RichText> provideMessageList(MessageReplyModule instance,
            CoreComponent2 coreComponent) {
        HtmlAdapter<RichText> htmlAdapter = instance.provideBodyMarkdownRenderer(coreComponent);
        // Throws a NullPointerException if the renderer is null.
        Preconditions.checkNotNullFromProvides(htmlAdapter);
        return htmlAdapter;
    }

    public static MessageListProvider create(MessageReplyModule module,
                                                Provider<CoreComponent2> componentProvider) {
        return new MessageListProvider(module, componentProvider);
    }

    @Override
    public HtmlAdapter<RichText> get() {
        // The provider is read on every call, so nothing is cached here.
        return provideMessageList(module, componentProvider.get());
    }
}
