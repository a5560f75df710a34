/*
 * Binds MentionTextPresenter to RichText content; the package-private constructor hands the HTML
 * adapter and emoji source to the superclass unchanged.
 */
package com.zalvalin.projects.core.itemloader.factory;

import app.emoji.font.EmojiSource;

import app.ui.html.HtmlAdapter;

import com.zalvalin.projects.core.account.MentionTextPresenter;
import com.zalvalin.projects.core.content.RichText;

public class ItemLoader extends MentionTextPresenter<RichText> {
    ItemLoader(HtmlAdapter<RichText> richText, EmojiSource source) {
        super(richText, source);
    }
}
