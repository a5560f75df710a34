/*
 * Adapts the comment markdown processor to message replies. It passes the comment converter and
 * HTML renderer straight to the base class and adds no behaviour of its own.
 */
package com.zalvalin.projects.core.message.convert

import com.zalvalin.projects.core.comment.processor.CommentUiModelConverter
import com.zalvalin.projects.core.comment.processor.CommentsMarkdownProcessor
import com.zalvalin.projects.core.content.RichText
import app.ui.html.HtmlAdapter

class RepliesMarkdownProcessor(converter: CommentUiModelConverter, markdownRenderer: HtmlAdapter<RichText>):
		CommentsMarkdownProcessor(converter, markdownRenderer)
