package com.zalvalin.projects.core.itemloader.factory;

import dagger.internal.Factory;

import app.emoji.font.EmojiSource;

import app.ui.html.HtmlAdapter;

import com.zalvalin.projects.core.content.RichText;

public final class ItemLoaderFactory implements Factory<ItemLoader> {
    /**
     * Takes ready instances rather than providers and returns a new ItemLoader on each call.
     */
    public static ItemLoader create(HtmlAdapter<RichText> richText, EmojiSource source) {
        return new ItemLoader(richText, source);
    }
}
