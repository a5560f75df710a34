/*
 * Specializes MentionTextPresenter for StatusItem, passing the HTML adapter and emoji source
 * straight through without adding behavior.
 */
package com.zalvalin.projects.core.itemlist.renderer

import app.emoji.font.EmojiSource
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.status.compare.StatusItem

class ItemTextRenderer(renderer: HtmlAdapter<StatusItem>,
                       emojiTheme: EmojiSource
) : MentionTextPresenter<StatusItem>(renderer, emojiTheme)
