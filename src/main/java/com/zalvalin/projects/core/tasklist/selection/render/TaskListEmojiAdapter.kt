/*
 * Specializes MentionTextPresenter for RichText, passing the HTML adapter and emoji source through
 * unchanged and adding no behavior.
 */
package com.zalvalin.projects.core.tasklist.selection.render

import app.emoji.font.EmojiSource
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.content.RichText

class TaskListEmojiAdapter(renderer: HtmlAdapter<RichText>, emojiTheme: EmojiSource) :
    MentionTextPresenter<RichText>(renderer, emojiTheme)
