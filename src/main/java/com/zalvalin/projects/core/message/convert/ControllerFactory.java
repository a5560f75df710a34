/*
 * Factory that builds a MessageProcessor from a MessageConverter and a RichText HTML adapter, each
 * drawn from its own provider. create wraps the two providers in a new factory, newInstance skips
 * the providers and constructs directly from ready objects, and get combines both by resolving the
 * providers and delegating to newInstance, so every get yields a new processor.
 */
package com.zalvalin.projects.core.message.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ui.html.HtmlAdapter;

import com.zalvalin.projects.core.content.RichText;

public final class ControllerFactory implements Factory<MessageProcessor> {
    private final Provider<MessageConverter> presenterProvider;
    private final Provider<HtmlAdapter<RichText>> itemsProvider;

    public ControllerFactory(Provider<MessageConverter> presenterProvider, Provider<HtmlAdapter<RichText>> itemsProvider) {
        this.presenterProvider = presenterProvider;
        this.itemsProvider = itemsProvider;
    }

    public static ControllerFactory create(Provider<MessageConverter> presenterProvider, Provider<HtmlAdapter<RichText>> itemsProvider) {
        return new ControllerFactory(presenterProvider, itemsProvider);
    }

    public static MessageProcessor newInstance(MessageConverter presenter, HtmlAdapter<RichText> items) {
        return new MessageProcessor(presenter, items);
    }

    @Override
    public MessageProcessor get() {
        return newInstance(this.presenterProvider.get(), this.itemsProvider.get());
    }
}
