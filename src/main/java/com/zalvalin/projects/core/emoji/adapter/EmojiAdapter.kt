/*
 * Binds MentionTextPresenter to RichText content, passing the HTML renderer and emoji source
 * straight to the parent.
 */
package com.zalvalin.projects.core.emoji.adapter

import app.emoji.font.EmojiSource
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.content.RichText

class EmojiAdapter(
    renderer: HtmlAdapter<RichText>,
    emojiTheme: EmojiSource,
) : MentionTextPresenter<RichText>(renderer, emojiTheme)
