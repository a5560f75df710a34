/*
 * Drives the notebook detail screen. It loads a notebook through NotebookList, shows the name of
 * the notebook's project, and passes comment, file, reply and header display calls to the comments
 * presenter. onInitComponents subscribes NotebookSubscriber and ProjectSubscriber to the two
 * interactors. When notebook data arrives, the project is selected and the view is updated.
 * openTask and selectTask write to observable ids, which act only when the value changes.
 * attachView adds a CommentsScreenDelegate as the load listener on processorDelegate, and
 * onViewDestroyed clears that listener and resets the delegate.
 */
package com.zalvalin.projects.core.notebook.detail.presenter

import android.content.Intent
import android.net.Uri
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.notebook.comments.NotebookList
import project.details.ProjectFeatureListener
import app.ui.html.HtmlRenderer
import app.observable.Identifiable
import app.property.fastLazy
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.task.search.TaskSearchScreen
import com.zalvalin.projects.core.task.search.TaskSearchView
import com.zalvalin.projects.core.notebook.detail.model.NotebookDetailsUiModelProcessor
import com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.detail2.DetailView
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.processor.CommentsScreenDelegate
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.DelayedRefreshPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.formatting.ViewBinder
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.uimodel.removeUiModel
import com.zalvalin.projects.core.listing.EntityLinkView.EntityLinkDefaults
import entity.repository.Repository
import com.zalvalin.projects.core.notebook.detail.model.NotebookDetailsUiModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotebookDetailsPresenter(

    private val interactor: NotebookList,
    private val projectInteractor: ProjectFeatureListener,

    private val processorDelegate: NotebookUiModelProcessorDelegate,

    private val commentsPresenter: CommentView,
    private val entityActionsPresenter: EntityLinkView,
    private val scrollToItemHelper: DelayedRefreshPresenter<Identifiable>

) : PaginatedPresenter<TaskSearchScreen>(), TaskSearchView, DetailView,
    HtmlRenderer.TextSource, ViewBinder<TaskSearchScreen> {

    /**
     * The cast runs on first access, not at construction, so processorDelegate.primary must be a
     * NotebookDetailsUiModelProcessor by then or a ClassCastException is thrown.
     */
    private val notebookDetailsProcessor: NotebookDetailsUiModelProcessor

            by fastLazy { processorDelegate.primary as NotebookDetailsUiModelProcessor }

    /**
     * This is null until the processor holds an entity, and onClicked passes it on unchanged.
     */
    private val notebook: Notebook?
        get() = notebookDetailsProcessor.entity

    /**
     * It starts at -2L. For example, selectTask(5) calls dismissAt(5), and a second selectTask(5)
     * calls nothing because the value did not change.
     */
    var commentId: Long by CommentIdObservable(-2L)

    /**
     * It starts at -1L. openTask(10) calls interactor.removeNotebook(10), and repeating 10 makes
     * no further call.
     */
    var notebookId: Long by NotebookIdObservable(-1L)

    /**
     * The side effect runs in NotebookIdObservable.afterChange, not here.
     */
    override fun openTask(taskId: Long) {
        notebookId = taskId
    }

    override fun selectTask(taskId: Long) {
        commentId = taskId
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()

        // The listener is detached before reset, so the CommentsScreenDelegate added in attachView
        // gets no further loads.
        processorDelegate.addLoadListener(null)
        processorDelegate.reset()
    }

    override fun resetData() {
        commentsPresenter.onReady()
    }

    /**
     * Any non-null query is opened as a URI and reported valid, and only null returns false.
     */
    override fun isValidQuery(query: String?): Boolean {

        query?.let {
            openUri(it)
            return true
        }

        return false
    }

    override fun onInitComponents() {

        // NotebookSubscriber receives notebook data, errors and ticks, while ProjectSubscriber
        // receives the project.
        registerPaginatedInteractor(interactor, NotebookSubscriber())

        bindInteractor(projectInteractor, ProjectSubscriber())

    }

    override fun attachView(view: TaskSearchScreen) {
        super.attachView(view)

        // The presenter itself fills four of the delegate's roles, and commentsPresenter is the
        // fifth argument.
        val commentsProcessor = CommentsScreenDelegate(this, this, this, this, commentsPresenter)

        // Type erasure leaves this cast unchecked at runtime, so a type mismatch would only appear
        // when the listener is called.
        @Suppress("UNCHECKED_CAST")
        processorDelegate.addLoadListener(commentsProcessor as Repository.LoadListener<NotebookDetailsUiModel>)

        setEnabled(false)
    }

    override fun onClicked() {

        // The current notebook is passed even when it is still null.
        EntityLinkDefaults.copyEntityLink(entityActionsPresenter, notebook, 0, true, 2, null)

    }

    /**
     * The base label work runs first, and then the comments and entity-action presenters are
     * bound.
     */
    override fun getLabel() {
        super.getLabel()

        bindPresenter(commentsPresenter)

        bindPresenter(entityActionsPresenter)
    }

    override fun showComment(comment: CommentUiModel) {
        commentsPresenter.showComment(comment)
    }

    override fun showFile(fileUiModel: FileUiModel) {
        commentsPresenter.showFile(fileUiModel)
    }

    override fun showReply(uiModel: CommentUiModel) {
        commentsPresenter.showReply(uiModel)
    }

    override fun showHeader(reactionUiModel: ReactionUiModel) {
        commentsPresenter.showHeader(reactionUiModel)
    }

    override fun onUnbind(view: TaskSearchScreen) {
        scrollToItemHelper.enable(view)
    }

    override fun onBind(view: TaskSearchScreen) {
        scrollToItemHelper.disable(view)
    }



    /**
     * HtmlRenderer reads its text from the comments presenter.
     */
    override fun getText(): String {
        return commentsPresenter.text
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) = commentsPresenter.onActivityResult(requestCode, resultCode, data)

    /**
     * The interactor is told the project id first and is disabled afterwards.
     */
    private fun selectProject(projectId: Long) {
        projectInteractor.onProjectChanged(projectId)
        projectInteractor.setEnabled(false)
    }

    private fun openUri(uri: String) {
        requireView().openUri(Uri.parse(uri))
    }

    /**
     * The class is inner so afterChange can reach commentsPresenter.
     */
    private inner class CommentIdObservable(value: Long) : ObservableProperty<Long>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {

            if (newValue != oldValue) {
                commentsPresenter.dismissAt(newValue)
            }

        }

    }

    /**
     * The class is inner so afterChange can reach interactor.
     */
    private inner class NotebookIdObservable(value: Long) : ObservableProperty<Long>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {

            if (newValue != oldValue) {
                interactor.removeNotebook(newValue)
            }

        }

    }

    private inner class NotebookSubscriber :
        DataBinding<Notebook>(),
        NotebookList.NotebookListener {

        /**
         * A tick removes the UI model with that notebook id from processorDelegate.
         */
        override fun onTick(notebookId: Long) {
            processorDelegate.removeUiModel(notebookId, true)
        }

        /**
         * Base error handling runs first, and then the comments presenter is closed.
         */
        override fun showErrorWithParams(showMessage: Boolean, params: DataParams) {
            super.showErrorWithParams(showMessage, params)

            commentsPresenter.close()
        }

        /**
         * This order is required: the project is selected, the view is toggled on, and then the
         * processor key is reported together with the forceRefresh flag.
         */
        override fun onData(data: Notebook, params: DataParams) {
            selectProject(data.projectId)
            requireView().onToggled(true)

            onUploadProgress(processorDelegate.getKey(data), params.forceRefresh)
        }

    }

    private inner class ProjectSubscriber :
        ProcessorBinding(), DataCallback<Project> {

        /**
         * Only the project's name reaches the view.
         */
        override fun onData(data: Project, params: DataParams) {
            requireView().setProjectName(data.name)
        }

    }

}
