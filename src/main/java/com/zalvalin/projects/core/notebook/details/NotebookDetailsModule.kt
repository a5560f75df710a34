package com.zalvalin.projects.core.notebook.details

import app.account.preferences.UserSessionLabels
import app.comment.draft.DraftCommentView
import app.notebook.comments.NotebookList
import app.observable.Identifiable
import app.property.LazyArgumentSingletons
import app.ui.html.HtmlRenderer
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.comment.interactor.CreateCommentInteractorHolder
import com.zalvalin.projects.core.comment.presenter.CommentPresenter
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenter
import com.zalvalin.projects.core.formatting.DelayedRefreshPresenter
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate

/**
 * The module of the notebook details screen's injector: the fragment creates one and hands it to
 * CoreComponent2.createNotebookDetailsInjector, as the milestone screen does with
 * MilestoneDetailsFactory. The notebook's loader and processors are one each per module.
 */
class NotebookDetailsModule : CreateCommentInteractorHolder() {

    private val interactor by LazyArgumentSingletons.create { component: CoreComponent2 -> component.notebookInteractor() }

    private val processorDelegate by LazyArgumentSingletons.create { component: CoreComponent2 -> component.notebookProcessors() }

    /** Scrolls the list to the comment the screen was opened for, once the rows are laid out. */
    val scrollToItemHelper = DelayedRefreshPresenter<Identifiable>()

    fun resolveInteractor(component: CoreComponent2): NotebookList = interactor.get(component)

    fun resolveProcessorDelegate(component: CoreComponent2): NotebookUiModelProcessorDelegate = processorDelegate.get(component)

    fun resolveCreateCommentInteractor(component: CoreComponent2): DraftCommentView = createCommentInteractor.get(component)

    fun createCommentsPresenter(createCommentInteractor: DraftCommentView): AttachmentView =
        AttachmentUploadPresenter(createCommentInteractor)

    fun createPresenter(
        interactor: NotebookList,
        createCommentInteractor: DraftCommentView,
        activeAccountSettingsInteractor: UserSessionLabels,
        processorDelegate: NotebookUiModelProcessorDelegate,
        entityActionsPresenter: EntityLinkView,
        scrollToItemHelper: DelayedRefreshPresenter<Identifiable>,
        currentUserHandleProvider: HtmlRenderer.TextSource
    ): CommentView = CommentPresenter(interactor, createCommentInteractor, activeAccountSettingsInteractor, processorDelegate,
        entityActionsPresenter, scrollToItemHelper, currentUserHandleProvider)
}
