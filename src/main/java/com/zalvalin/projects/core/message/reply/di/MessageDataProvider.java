/*
 * Supplies the MessageList for the reply screen. get() reads a CoreComponent2 from its provider,
 * and the static provideMessageData passes it to the module's provideMessageInteractor, returning
 * the result only if it is non-null. Each call re-reads the provider and calls the module again.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.message.list.MessageList;
import com.zalvalin.projects.core.injection.CoreComponent2;

public final class MessageDataProvider implements Factory<MessageList> {

    private final MessageReplyModule module;

    /**
     * Called on every get(), never in the constructor.
     */
    private final Provider<CoreComponent2> componentProvider;

    public MessageDataProvider(MessageReplyModule module,
                               Provider<CoreComponent2> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static MessageDataProvider create(MessageReplyModule module,
                                                Provider<CoreComponent2> componentProvider) {
        return new MessageDataProvider(module, componentProvider);
    }

    public static MessageList provideMessageData(MessageReplyModule instance,
            CoreComponent2 coreComponent) {
        MessageList messageList = instance.provideMessageInteractor(coreComponent);
        // A null from provideMessageInteractor raises a NullPointerException here.
        Preconditions.checkNotNullFromProvides(messageList);
        return messageList;
    }

    @Override
    public MessageList get() {
        return provideMessageData(module, componentProvider.get());
    }
}
