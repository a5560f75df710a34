package com.zalvalin.projects.core.message.reply.di;

import com.zalvalin.projects.core.file.convert.ProjectsFileConverterAdapter;
import com.zalvalin.projects.core.mention.people.PersonListAdapter;
import com.zalvalin.projects.core.message.convert.MessageLoader;
import com.zalvalin.projects.core.message.convert.MessageProcessor;
import com.zalvalin.projects.core.message.convert.MessageRepliesProcessor;
import com.zalvalin.projects.core.message.detail.person.PersonUiModelAdapter;
import com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor;

/**
 * Builds the MessageLoader from six separately provided parts. Adding a dependency means changing
 * the field, the constructor, create, provideMessageView and get() together, keeping the same
 * order in each.
 */
public final class MessageViewProvider implements h.b.c<MessageLoader> {

    private final MessageReplyModule module;

    private final i.a.a<MessageProcessor> messageProcessorProvider;

    private final i.a.a<PersonUiModelAdapter> personUiModelAdapterProvider;

    private final i.a.a<PersonListAdapter> personListAdapterProvider;

    private final i.a.a<PersonInfoProcessor> personInfoProcessorProvider;

    private final i.a.a<MessageRepliesProcessor> repliesProcessorProvider;

    private final i.a.a<ProjectsFileConverterAdapter> fileConverterAdapterProvider;

    /**
     * Stores its arguments without checking them; a null provider throws NullPointerException only
     * when get() calls it.
     */
    public MessageViewProvider(MessageReplyModule module,
                                   i.a.a<MessageProcessor> messageProcessorProvider,
                                   i.a.a<PersonUiModelAdapter> personUiModelAdapterProvider,
                                   i.a.a<PersonListAdapter> personListAdapterProvider,
                                   i.a.a<PersonInfoProcessor> personInfoProcessorProvider,
                                   i.a.a<MessageRepliesProcessor> repliesProcessorProvider,
                                   i.a.a<ProjectsFileConverterAdapter> fileConverterAdapterProvider) {
        this.module = module;
        this.messageProcessorProvider = messageProcessorProvider;
        this.personUiModelAdapterProvider = personUiModelAdapterProvider;
        this.personListAdapterProvider = personListAdapterProvider;
        this.personInfoProcessorProvider = personInfoProcessorProvider;
        this.repliesProcessorProvider = repliesProcessorProvider;
        this.fileConverterAdapterProvider = fileConverterAdapterProvider;
    }

    /**
     * Equivalent to calling the constructor with the same arguments.
     */
    public static MessageViewProvider create(MessageReplyModule module,
                                                i.a.a<MessageProcessor> messageProcessorProvider,
                                                i.a.a<PersonUiModelAdapter> personUiModelAdapterProvider,
                                                i.a.a<PersonListAdapter> personListAdapterProvider,
                                                i.a.a<PersonInfoProcessor> personInfoProcessorProvider,
                                                i.a.a<MessageRepliesProcessor> repliesProcessorProvider,
                                                i.a.a<ProjectsFileConverterAdapter> fileConverterAdapterProvider) {
        return new MessageViewProvider(module,
                                          messageProcessorProvider,
                                          personUiModelAdapterProvider,
                                          personListAdapterProvider,
                                          personInfoProcessorProvider,
                                          repliesProcessorProvider,
                                          fileConverterAdapterProvider);
    }

    /**
     * fileConverter is a MessageRepliesProcessor, fed from repliesProcessorProvider, while
     * fileConverterAdapter is the ProjectsFileConverterAdapter. Arguments reach
     * createMessageProcessor in this exact order.
     */
    public static MessageLoader provideMessageView(MessageReplyModule instance,
            MessageProcessor messageProcessor,
            PersonUiModelAdapter personUiModelAdapter,
            PersonListAdapter personListAdapter,
            PersonInfoProcessor personInfoProcessor,
            MessageRepliesProcessor fileConverter,
            ProjectsFileConverterAdapter fileConverterAdapter) {
        MessageLoader messageLoader =
                    instance.createMessageProcessor(messageProcessor,
                                                       personUiModelAdapter,
                                                       personListAdapter,
                                                       personInfoProcessor,
                                                       fileConverter,
                                                       fileConverterAdapter);
        h.b.e_2.d(messageLoader);
        return messageLoader;
    }

    /**
     * Calls every provider's get() in declaration order on each call, so each MessageLoader is
     * built from whatever those providers return at that moment.
     */
    @Override
    public MessageLoader get() {
        return provideMessageView(module,
                                 messageProcessorProvider.get(),
                                 personUiModelAdapterProvider.get(),
                                 personListAdapterProvider.get(),
                                 personInfoProcessorProvider.get(),
                                 repliesProcessorProvider.get(),
                                 fileConverterAdapterProvider.get());
    }
}
