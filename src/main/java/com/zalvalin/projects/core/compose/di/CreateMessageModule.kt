/*
 * Dagger module that builds the message-draft screen's objects. provideInteractor obtains a
 * DraftMessageList through the lazy createMessageInteractor holder, passing in the CoreComponent2.
 * Dagger feeds that list into provideUploadAttachmentPresenter to make the AttachmentView. It then
 * passes the list, the AttachmentView and the other injected collaborators into
 * createComposePresenter, which returns a MessageDraftPresenter typed as DraftComposerView.
 */
package com.zalvalin.projects.core.compose.di

import app.message.compose.DraftMessageList
import com.zalvalin.projects.core.draft.view.DraftComposerView
import com.zalvalin.projects.core.draft.view.model.DraftMessageRepository
import com.zalvalin.projects.core.draft.view.model.MessageDraftPresenter
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenter
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.people.source.PersonSource
import com.zalvalin.projects.core.comparator.name.TagItemProcessor
import com.zalvalin.projects.core.util.HapticFeedbackController
import app.property.LazyArgumentSingletons
import dagger.Module
import dagger.Provides

@Module
class CreateMessageModule {

    /**
     * The lambda receives the component and reads its crashReporter. provideInteractor returns
     * whatever get(component) yields from this holder.
     */
    private val createMessageInteractor by LazyArgumentSingletons.create<CoreComponent2, DraftMessageList> { it.crashReporter }

    /**
     * Every DraftMessageList requested from this module comes from here, so the composer presenter
     * and the upload presenter both receive the result of createMessageInteractor.get for the
     * component.
     */
    @Provides
    fun provideInteractor(component: CoreComponent2) = createMessageInteractor.get(component)

    /**
     * The presenter is exposed as DraftComposerView. Arguments are passed by position, so
     * they must stay in the constructor's order.
     */
    @Provides
    fun createComposePresenter(
            interactor: DraftMessageList,
            selectedProjectPresenter: DraftMessageRepository,
            restoreDraftStatePresenter: DraftCallback,
            uploadAttachmentPresenter: AttachmentView,
            selectedPeopleToNotifyProcessor: PersonSource,
            tagItemModelProcessor: TagItemProcessor,
            hapticFeedbackManager: HapticFeedbackController,
            analytics: DraftActions
    ): DraftComposerView = MessageDraftPresenter(
            interactor,
            selectedProjectPresenter,
            restoreDraftStatePresenter,
            uploadAttachmentPresenter,
            selectedPeopleToNotifyProcessor,
            tagItemModelProcessor,
            hapticFeedbackManager,
            analytics
    )

    /**
     * The result reaches createComposePresenter as its uploadAttachmentPresenter argument, so both
     * presenters are built around the DraftMessageList this module provides.
     */
    @Provides
    fun provideUploadAttachmentPresenter(createMessageInteractor: DraftMessageList): AttachmentView =
            AttachmentUploadPresenter(createMessageInteractor)
}
