/*
 * Supplies the parts of a file details screen. Three getters hand out objects held in lazily built
 * delegates keyed on a CoreComponent2, and two factory methods build presenters from such objects.
 * The getters return AttachmentHost, DraftCommentView and FileProcessorDelegate, which are the
 * types that createPresenter and createCommentsContainer take, so a caller can pass the results of
 * one straight into the other.
 */
package com.zalvalin.projects.core.file.details.di

import app.account.preferences.UserSessionLabels
import app.comment.draft.DraftCommentView
import app.comments.presenter.AttachmentHost
import com.zalvalin.projects.core.comment.interactor.CreateCommentInteractorHolder
import com.zalvalin.projects.core.file.details.model.FileProcessorDelegate
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenter
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.comment.presenter.CommentPresenter
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import app.ui.html.HtmlRenderer
import app.observable.Identifiable
import app.property.LazyArgumentSingletons

class FileDetailsModule : CreateCommentInteractorHolder() {

    /**
     * Reads the file details interactor from the CoreComponent2 given to get, typed as
     * AttachmentHost to match the first argument of createPresenter.
     */
    private val projectsFileDetailsInteractor by LazyArgumentSingletons.create<CoreComponent2, AttachmentHost> {
        it.fileDetailsInteractor()
    }

    /**
     * Built by calling getFileStore on the component, so the processor delegate handed out is the
     * component's file store seen as a FileProcessorDelegate.
     */
    private val fileDetailsUiModelProcessorDelegate by LazyArgumentSingletons.create<CoreComponent2, FileProcessorDelegate> {
        it.getFileStore()
    }

    /**
     * Builds a CommentPresenter from all seven arguments, passed through unchanged in the same
     * order, and returns it as a CommentView.
     */
    fun createPresenter(
        interactor: AttachmentHost,
        createCommentInteractor: DraftCommentView,
        activeAccountSettingsInteractor: UserSessionLabels,
        processorDelegate: FileProcessorDelegate,
        entityActionsPresenter: EntityLinkView,
        scrollToItemHelper: ItemScrollPresenter<Identifiable>,
        currentUserHandleProvider: HtmlRenderer.TextSource
    ): CommentView {

        return CommentPresenter(
            interactor,
            createCommentInteractor,
            activeAccountSettingsInteractor,
            processorDelegate,
            entityActionsPresenter,
            scrollToItemHelper,
            currentUserHandleProvider
        )
    }

    /**
     * createCommentInteractor comes from CreateCommentInteractorHolder.
     */
    fun getCreateCommentInteractor(component: CoreComponent2): DraftCommentView =
        createCommentInteractor.get(component)

    fun getProcessorDelegate(component: CoreComponent2): FileProcessorDelegate =
        fileDetailsUiModelProcessorDelegate.get(component)

    fun getFileDetailsInteractor(component: CoreComponent2): AttachmentHost =
        projectsFileDetailsInteractor.get(component)

    /**
     * Wraps the given DraftCommentView in a new AttachmentUploadPresenter on each call, with
     * nothing cached here.
     */
    fun createCommentsContainer(createCommentInteractor: DraftCommentView): AttachmentView {
        return AttachmentUploadPresenter(createCommentInteractor)
    }
}
