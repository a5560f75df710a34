/*
 * Supplies the HtmlAdapter<RichText> from the module's provideReplyMarkdownRenderer, taking a
 * CoreComponent2 from its provider on each get(). It yields the same type as MessageListProvider,
 * which calls provideBodyMarkdownRenderer instead, so the module method is what separates the two.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class MessageSettingsProvider implements Factory<HtmlAdapter<RichText>> {

    private final MessageReplyModule module;

    private final Provider<CoreComponent2> componentProvider;

    public MessageSettingsProvider(MessageReplyModule module,
                                   Provider<CoreComponent2> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static MessageSettingsProvider create(MessageReplyModule module,
                                                    Provider<CoreComponent2> componentProvider) {
        return new MessageSettingsProvider(module, componentProvider);
    }

    public static HtmlAdapter<RichText> provideMessageSettings(MessageReplyModule instance,
            CoreComponent2 coreComponent) {
        HtmlAdapter<RichText> htmlAdapter = instance.provideReplyMarkdownRenderer(coreComponent);
        // Throws a NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(htmlAdapter);
        return htmlAdapter;
    }

    @Override
    public HtmlAdapter<RichText> get() {
        // Nothing is cached; every call re-reads the provider and calls the module again.
        return provideMessageSettings(module, componentProvider.get());
    }
}
