/*
 * Factory that builds ItemLoader instances from two injected providers. get asks the providers for
 * an HTML adapter and an emoji source on every call and passes them to the static create, which
 * callers holding ready instances can also use directly.
 */
package com.zalvalin.projects.core.itemloader.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.emoji.font.EmojiSource;

import app.ui.html.HtmlAdapter;

import com.zalvalin.projects.core.content.RichText;

public final class ItemLoaderFactory implements Factory<ItemLoader> {
    private final Provider<HtmlAdapter<RichText>> richTextProvider;

    private final Provider<EmojiSource> sourceProvider;

    public ItemLoaderFactory(Provider<HtmlAdapter<RichText>> richTextProvider, Provider<EmojiSource> sourceProvider) {
        this.richTextProvider = richTextProvider;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Takes ready instances and returns a new ItemLoader on each call.
     */
    public static ItemLoader create(HtmlAdapter<RichText> richText, EmojiSource source) {
        return new ItemLoader(richText, source);
    }

    @Override
    public ItemLoader get() {
        // The adapter provider is resolved before the emoji source provider, matching ItemLoader's
        // constructor order.
        return create(richTextProvider.get(), sourceProvider.get());
    }
}
