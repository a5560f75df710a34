/*
 * Dagger factory producing a CommentsMarkdownProcessor from a comment converter and an HTML
 * adapter for RichText. get() resolves both providers and delegates to newInstance, which calls
 * the processor's constructor, so each get() returns a new processor. The static of method is how
 * the factory itself is created.
 */
package com.zalvalin.projects.core.comment.processor;

import com.zalvalin.projects.core.content.RichText;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.ui.html.HtmlAdapter;

public final class ModelFactory implements Factory<CommentsMarkdownProcessor> {
  private final Provider<CommentUiModelConverter> converter;

  private final Provider<HtmlAdapter<RichText>> adapter;

  public ModelFactory(
      Provider<CommentUiModelConverter> converter,
      Provider<HtmlAdapter<RichText>> adapter) {
    this.converter = converter;
    this.adapter = adapter;
  }

  public static ModelFactory of(Provider<CommentUiModelConverter> converter,
      Provider<HtmlAdapter<RichText>> adapter) {
    return new ModelFactory(converter, adapter);
  }

  public static CommentsMarkdownProcessor newInstance(CommentUiModelConverter converter,
      HtmlAdapter<RichText> adapter) {
    return new CommentsMarkdownProcessor(converter, adapter);
  }

  @Override
  public CommentsMarkdownProcessor get() {
    // Both providers are queried on every call, converter first and then adapter, matching the
    // constructor's order.
    return newInstance(converter.get(), adapter.get());
  }
}
