/*
 * Supplies a MessageLoader, the type MessagePresenterProvider takes as input. get() takes one
 * value from each of six providers: message, person UI model, person list, person info, replies
 * and file conversion. The static provideMessageView passes them, with the stored
 * MessageReplyModule, to createMessageProcessor, null-checks the result and returns it. No
 * instance is cached, so each get() re-reads all six providers and calls the module again.
 */
package com.zalvalin.projects.core.message.reply.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.core.file.convert.ProjectsFileConverterAdapter;
import com.zalvalin.projects.core.mention.people.PersonListAdapter;
import com.zalvalin.projects.core.message.convert.MessageLoader;
import com.zalvalin.projects.core.message.convert.MessageProcessor;
import com.zalvalin.projects.core.message.convert.MessageRepliesProcessor;
import com.zalvalin.projects.core.message.detail.person.PersonUiModelAdapter;
import com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor;

public final class MessageViewProvider implements Factory<MessageLoader> {

    private final MessageReplyModule module;

    /**
     * Each of these six providers is read once per get(), in the order the fields are declared,
     * and the constructor reads none of them.
     */
    private final Provider<MessageProcessor> messageProcessorProvider;

    private final Provider<PersonUiModelAdapter> personUiModelAdapterProvider;

    private final Provider<PersonListAdapter> personListAdapterProvider;

    private final Provider<PersonInfoProcessor> personInfoProcessorProvider;

    /**
     * In provideMessageView the replies processor arrives through a parameter named fileConverter;
     * its type, MessageRepliesProcessor, is what decides the value.
     */
    private final Provider<MessageRepliesProcessor> repliesProcessorProvider;

    /**
     * ProjectsFileConverterAdapter is a separate type from the replies processor, despite the
     * similar parameter names.
     */
    private final Provider<ProjectsFileConverterAdapter> fileConverterAdapterProvider;

    /**
     * Stores the module and providers only; nothing is built or null-checked here.
     */
    public MessageViewProvider(MessageReplyModule module,
                                   Provider<MessageProcessor> messageProcessorProvider,
                                   Provider<PersonUiModelAdapter> personUiModelAdapterProvider,
                                   Provider<PersonListAdapter> personListAdapterProvider,
                                   Provider<PersonInfoProcessor> personInfoProcessorProvider,
                                   Provider<MessageRepliesProcessor> repliesProcessorProvider,
                                   Provider<ProjectsFileConverterAdapter> fileConverterAdapterProvider) {
        this.module = module;
        this.messageProcessorProvider = messageProcessorProvider;
        this.personUiModelAdapterProvider = personUiModelAdapterProvider;
        this.personListAdapterProvider = personListAdapterProvider;
        this.personInfoProcessorProvider = personInfoProcessorProvider;
        this.repliesProcessorProvider = repliesProcessorProvider;
        this.fileConverterAdapterProvider = fileConverterAdapterProvider;
    }

    /**
     * Static counterpart of the constructor, with the same parameters in the same order.
     */
    public static MessageViewProvider create(MessageReplyModule module,
                                                Provider<MessageProcessor> messageProcessorProvider,
                                                Provider<PersonUiModelAdapter> personUiModelAdapterProvider,
                                                Provider<PersonListAdapter> personListAdapterProvider,
                                                Provider<PersonInfoProcessor> personInfoProcessorProvider,
                                                Provider<MessageRepliesProcessor> repliesProcessorProvider,
                                                Provider<ProjectsFileConverterAdapter> fileConverterAdapterProvider) {
        return new MessageViewProvider(module,
                                          messageProcessorProvider,
                                          personUiModelAdapterProvider,
                                          personListAdapterProvider,
                                          personInfoProcessorProvider,
                                          repliesProcessorProvider,
                                          fileConverterAdapterProvider);
    }

    /**
     * Reads no fields, so it can be called with hand-built values, and forwards them unchanged to
     * createMessageProcessor; the parameter named fileConverter receives the
     * MessageRepliesProcessor.
     */
    public static MessageLoader provideMessageView(MessageReplyModule instance,
            MessageProcessor messageProcessor,
            PersonUiModelAdapter personUiModelAdapter,
            PersonListAdapter personListAdapter,
            PersonInfoProcessor personInfoProcessor,
            MessageRepliesProcessor fileConverter,
            ProjectsFileConverterAdapter fileConverterAdapter) {
        // The module method's name speaks of a processor, but it returns a MessageLoader.
        MessageLoader messageLoader =
                    instance.createMessageProcessor(messageProcessor,
                                                       personUiModelAdapter,
                                                       personListAdapter,
                                                       personInfoProcessor,
                                                       fileConverter,
                                                       fileConverterAdapter);
        // Throws a NullPointerException when the module returns null, so the failure shows at
        // injection rather than when the loader is first used.
        Preconditions.checkNotNullFromProvides(messageLoader);
        return messageLoader;
    }

    @Override
    public MessageLoader get() {
        // Arguments are evaluated left to right, so an exception from an earlier provider prevents
        // the later providers and the module call from running.
        return provideMessageView(module,
                                 messageProcessorProvider.get(),
                                 personUiModelAdapterProvider.get(),
                                 personListAdapterProvider.get(),
                                 personInfoProcessorProvider.get(),
                                 repliesProcessorProvider.get(),
                                 fileConverterAdapterProvider.get());
    }
}
