/*
 * Builds the DraftComposerView for the message composer. On each get() the factory pulls one value
 * from each of its eight providers and passes them, with the stored CreateMessageModule, to
 * createComposePresenter. It returns the result once it has passed a null check. The static
 * provideDraftPresenter holds that construction so it can run with plain values, and the static
 * create builds the factory from the same arguments as the constructor. No result is cached here,
 * so whether two get() calls share a presenter depends on the module and on the providers
 * supplied.
 */
package com.zalvalin.projects.core.compose.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.message.compose.DraftMessageList;
import com.zalvalin.projects.core.attachment.AttachmentView;
import com.zalvalin.projects.core.comparator.name.TagItemProcessor;
import com.zalvalin.projects.core.draft.view.DraftComposerView;
import com.zalvalin.projects.core.draft.view.model.DraftMessageRepository;
import com.zalvalin.projects.core.draft2.DraftCallback;
import com.zalvalin.projects.core.drafts.analytics.DraftActions;
import com.zalvalin.projects.core.people.source.PersonSource;
import com.zalvalin.projects.core.util.HapticFeedbackController;

public final class DraftPresenterProvider implements Factory<DraftComposerView> {
    /**
     * Module that performs the actual construction; it is passed as the instance argument of
     * provideDraftPresenter on every get().
     */
    private final CreateMessageModule module;

    /**
     * Each of these eight providers is queried once per get() and never during construction, so a
     * provider only has to be ready by the first get(), not when the factory is built.
     */
    private final Provider<DraftMessageList> draftMessageListProvider;

    private final Provider<DraftMessageRepository> draftMessageRepositoryProvider;

    private final Provider<DraftCallback> draftMessageCallbackProvider;

    private final Provider<AttachmentView> draftUploadPresenterProvider;

    private final Provider<PersonSource> personFetcherProvider;

    private final Provider<TagItemProcessor> tagProcessorProvider;

    private final Provider<HapticFeedbackController> hapticControllerProvider;

    private final Provider<DraftActions> analyticsEventsProvider;

    /**
     * Only stores references; no provider is called and nothing is checked for null here.
     */
    public DraftPresenterProvider(CreateMessageModule module, Provider<DraftMessageList> draftMessageListProvider, Provider<DraftMessageRepository> draftMessageRepositoryProvider, Provider<DraftCallback> draftMessageCallbackProvider, Provider<AttachmentView> draftUploadPresenterProvider, Provider<PersonSource> personFetcherProvider, Provider<TagItemProcessor> tagProcessorProvider, Provider<HapticFeedbackController> hapticControllerProvider, Provider<DraftActions> analyticsEventsProvider) {
        this.module = module;
        this.draftMessageListProvider = draftMessageListProvider;
        this.draftMessageRepositoryProvider = draftMessageRepositoryProvider;
        this.draftMessageCallbackProvider = draftMessageCallbackProvider;
        this.draftUploadPresenterProvider = draftUploadPresenterProvider;
        this.personFetcherProvider = personFetcherProvider;
        this.tagProcessorProvider = tagProcessorProvider;
        this.hapticControllerProvider = hapticControllerProvider;
        this.analyticsEventsProvider = analyticsEventsProvider;
    }

    /**
     * Static alternative to the constructor, with the same parameters in the same order.
     */
    public static DraftPresenterProvider create(CreateMessageModule module, Provider<DraftMessageList> draftMessageListProvider, Provider<DraftMessageRepository> draftMessageRepositoryProvider, Provider<DraftCallback> draftMessageCallbackProvider, Provider<AttachmentView> draftUploadPresenterProvider, Provider<PersonSource> personFetcherProvider, Provider<TagItemProcessor> tagProcessorProvider, Provider<HapticFeedbackController> hapticControllerProvider, Provider<DraftActions> analyticsEventsProvider) {
        return new DraftPresenterProvider(module, draftMessageListProvider, draftMessageRepositoryProvider, draftMessageCallbackProvider, draftUploadPresenterProvider, personFetcherProvider, tagProcessorProvider, hapticControllerProvider, analyticsEventsProvider);
    }

    /**
     * Forwards all eight values to createComposePresenter in the order received and reads no
     * fields, so it can be called directly with hand-made dependencies and a module.
     */
    public static DraftComposerView provideDraftPresenter(CreateMessageModule instance,
            DraftMessageList draftMessageList, DraftMessageRepository draftMessageRepository,
            DraftCallback draftMessageCallback,
            AttachmentView draftUploadPresenter, PersonSource personFetcher,
            TagItemProcessor tagProcessor, HapticFeedbackController hapticController,
            DraftActions analyticsEvents) {
        DraftComposerView draftComposerView = instance.createComposePresenter(draftMessageList,
                                                 draftMessageRepository,
                                                 draftMessageCallback,
                                                 draftUploadPresenter,
                                                 personFetcher,
                                                 tagProcessor,
                                                 hapticController,
                                                 analyticsEvents);
        // Dagger's check throws a NullPointerException when the module returns null, so a null
        // presenter fails at injection time rather than where it is first used.
        Preconditions.checkNotNullFromProvides(draftComposerView);
        return draftComposerView;
    }

    @Override
    public DraftComposerView get() {
        // Java evaluates the arguments left to right, so the providers run in declaration order,
        // and one that throws stops the chain before the module is called.
        return provideDraftPresenter(module, draftMessageListProvider.get(), draftMessageRepositoryProvider.get(), draftMessageCallbackProvider.get(), draftUploadPresenterProvider.get(), personFetcherProvider.get(), tagProcessorProvider.get(), hapticControllerProvider.get(), analyticsEventsProvider.get());
    }
}
