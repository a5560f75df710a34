/*
 * Factory that builds a RepliesMarkdownProcessor from a CommentUiModelConverter and a RichText
 * HTML adapter. The static create wraps two providers in a factory, newInstance constructs the
 * processor from ready objects, and get resolves both providers on each call before delegating to
 * newInstance.
 */
package com.zalvalin.projects.core.message.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ui.html.HtmlAdapter;

import com.zalvalin.projects.core.comment.processor.CommentUiModelConverter;
import com.zalvalin.projects.core.content.RichText;

public final class RepositoryFactory implements Factory<RepliesMarkdownProcessor> {
    /**
     * repositoryProvider supplies the CommentUiModelConverter, which is passed as the processor's
     * first constructor argument, ahead of the adapter.
     */
    private final Provider<CommentUiModelConverter> repositoryProvider;
    private final Provider<HtmlAdapter<RichText>> itemsProvider;

    public RepositoryFactory(Provider<CommentUiModelConverter> repositoryProvider, Provider<HtmlAdapter<RichText>> itemsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.itemsProvider = itemsProvider;
    }

    public static RepositoryFactory create(Provider<CommentUiModelConverter> repositoryProvider, Provider<HtmlAdapter<RichText>> itemsProvider) {
        return new RepositoryFactory(repositoryProvider, itemsProvider);
    }

    public static RepliesMarkdownProcessor newInstance(CommentUiModelConverter repository, HtmlAdapter<RichText> items) {
        return new RepliesMarkdownProcessor(repository, items);
    }

    @Override
    public RepliesMarkdownProcessor get() {
        return newInstance(this.repositoryProvider.get(), this.itemsProvider.get());
    }
}
