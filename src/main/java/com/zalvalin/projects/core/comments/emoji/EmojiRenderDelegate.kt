/*
 * Subclasses the mention text presenter for task detail headers and passes the HTML renderer and
 * emoji source straight to it.
 */
package com.zalvalin.projects.core.comments.emoji

import app.emoji.font.EmojiSource
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader
import app.ui.html.HtmlAdapter

class EmojiRenderDelegate constructor(
    renderer: HtmlAdapter<TaskDetailHeader>,
    emojiTheme: EmojiSource
) : MentionTextPresenter<TaskDetailHeader>(renderer, emojiTheme)
