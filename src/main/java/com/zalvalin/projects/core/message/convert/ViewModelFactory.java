/*
 * Factory for MessageRepliesProcessor, whose only dependency is a RepliesMarkdownProcessor. get
 * resolves the provider on each call and passes the result to newInstance, so each call yields a
 * new processor, while create wraps a provider in a new factory.
 */
package com.zalvalin.projects.core.message.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<MessageRepliesProcessor> {
    private final Provider<RepliesMarkdownProcessor> repositoryProvider;

    public ViewModelFactory(Provider<RepliesMarkdownProcessor> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ViewModelFactory create(Provider<RepliesMarkdownProcessor> repositoryProvider) {
        return new ViewModelFactory(repositoryProvider);
    }

    public static MessageRepliesProcessor newInstance(RepliesMarkdownProcessor repository) {
        return new MessageRepliesProcessor(repository);
    }

    @Override
    public MessageRepliesProcessor get() {
        return newInstance(this.repositoryProvider.get());
    }
}
