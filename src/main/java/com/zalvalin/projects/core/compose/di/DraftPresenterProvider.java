package com.zalvalin.projects.core.compose.di;

import dagger.internal.Factory;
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
     * Arguments reach createComposePresenter in this exact order. Parameter names do not match
     * their types: draftMessageCallback is a DraftCallback, draftUploadPresenter an
     * AttachmentView, personFetcher a PersonSource, and analyticsEvents a DraftActions. Wire by
     * type, not by name.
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
        Preconditions.checkNotNullFromProvides(draftComposerView);
        return draftComposerView;
    }
}
