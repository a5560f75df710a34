/*
 * Runs message replies through the shared comment list logic, using the replies markdown
 * processor.
 */
package com.zalvalin.projects.core.message.convert

import com.zalvalin.projects.core.comment.processor.CommentListProcessor

class MessageRepliesProcessor(repliesProcessor: RepliesMarkdownProcessor): CommentListProcessor(repliesProcessor)
