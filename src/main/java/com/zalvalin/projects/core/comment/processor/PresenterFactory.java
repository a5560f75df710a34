/*
 * Dagger factory for CommentListProcessor, which needs only a CommentsMarkdownProcessor, the type
 * ModelFactory builds. Each get() resolves the provider afresh and constructs a new
 * CommentListProcessor through newInstance.
 */
package com.zalvalin.projects.core.comment.processor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<CommentListProcessor> {
  private final Provider<CommentsMarkdownProcessor> markdownProcessor;

  public PresenterFactory(Provider<CommentsMarkdownProcessor> markdownProcessor) {
    this.markdownProcessor = markdownProcessor;
  }

  public static PresenterFactory of(Provider<CommentsMarkdownProcessor> markdownProcessor) {
    return new PresenterFactory(markdownProcessor);
  }

  public static CommentListProcessor newInstance(CommentsMarkdownProcessor markdownProcessor) {
    return new CommentListProcessor(markdownProcessor);
  }

  @Override
  public CommentListProcessor get() {
    return newInstance(markdownProcessor.get());
  }
}
