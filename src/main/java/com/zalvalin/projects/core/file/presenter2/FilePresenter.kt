/*
 * Presents the file details screen. It binds a paginated file interactor and a project interactor,
 * and sends each loaded file through FileProcessorDelegate. The delegate's load results reach a
 * CommentsScreenDelegate that is registered when the view is created. Comment, reply, header, text
 * and activity-result calls are forwarded to the comments presenter, which is bound alongside the
 * download and entity-link presenters. The load listener is cleared and the delegate reset in
 * onDestroy.
 */
package com.zalvalin.projects.core.file.presenter2

import android.content.Intent
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.comments.presenter.AttachmentHost
import project.details.ProjectFeatureListener
import app.ui.html.HtmlRenderer
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.attachment.AttachmentListView
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.detail2.DetailView
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.processor.CommentsScreenDelegate
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.listing.EntityLinkView.EntityLinkDefaults
import entity.repository.Repository
import com.zalvalin.projects.core.file.details.model.FileDetailsContent
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.uimodel.removeUiModel
import com.zalvalin.projects.core.file.details.FileDetailsNameView
import com.zalvalin.projects.core.file.details.FileDetailsView
import com.zalvalin.projects.core.file.details.model.FileProcessorDelegate
import com.zalvalin.projects.core.file.model.FileUiModel

class FilePresenter(
        private val interactor: AttachmentHost,
        private val projectInteractor: ProjectFeatureListener,
        private val processorDelegate: FileProcessorDelegate,
        private val downloadAttachmentPresenter: AttachmentListView,
        private val commentsPresenter: CommentView,
        private val entityActionsPresenter: EntityLinkView
) : PaginatedPresenter<FileDetailsNameView>(), FileDetailsView, DetailView, HtmlRenderer.TextSource {
    private val file: ProjectsFile?
        get() = processorDelegate.file
    /**
     * Read from the interactor's getVersion, which showFileDetails sets. openFile does nothing
     * unless this is a valid entity id.
     */
    val projectId: Long
        get() = interactor.getVersion()

    /**
     * Read from the interactor's getSize, which onFileRemoved sets.
     */
    val fileId: Long
        get() = interactor.getSize()

    /**
     * For example, a loaded image file opens its download URL, while a non-image file or no loaded
     * file goes to the download attachment presenter.
     */
    public override fun openFile() {
        if (!BusinessIdEntity.isValidEntityId(projectId)) {
            return
        }
        if (hasImageFile()) {
            openDownloadUrl()
        } else {
            showDownloadAttachment()
        }
    }

    override fun showFileDetails(fileId: Long) {
        interactor.setVersion(fileId)
    }

    public override fun onFileRemoved(fileId: Long) {
        interactor.setSize(fileId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the CommentsScreenDelegate built in onViewCreated before the delegate is
        // reset.
        processorDelegate.addLoadListener(null)
        processorDelegate.reset()
    }

    public override fun resetData() {
        commentsPresenter.onReady()
    }

    protected override fun onInitComponents() {
        registerPaginatedInteractor(interactor, FileInteractorCallback())
        bindInteractor(projectInteractor, ProjectDataCallback())
    }


    private fun showDownloadAttachment() {
        downloadAttachmentPresenter.setAttachmentId(projectId)
    }

    private fun hasImageFile(): Boolean {
        // False while no file is loaded, so openFile then takes the download attachment path.
        return file?.isImage ?: false
    }

    private fun selectProject(projectId: Long) {
        projectInteractor.onProjectChanged(projectId)
        // The project interactor is disabled right after being told about the new project.
        projectInteractor.setEnabled(false)
    }

    private fun openDownloadUrl() {
        // Does nothing while no file is loaded; otherwise it passes the download URL and display
        // name to the view.
        file?.apply {
            requireView().onNameValueChanged(downloadUrl, displayName)
        }
    }


    override fun onViewCreated(view: FileDetailsNameView) {
        super.onViewCreated(view)
        // This presenter is passed four times, once for each role the screen delegate takes from
        // it, plus the comments presenter.
        val commentsScreenDelegate: CommentsScreenDelegate = CommentsScreenDelegate(this, this, this, this, commentsPresenter)
        // The cast is unchecked, so the listener must really handle FileDetailsContent for the
        // delegate's callbacks to succeed.
        @Suppress("UNCHECKED_CAST")
        processorDelegate.addLoadListener(commentsScreenDelegate as Repository.LoadListener<FileDetailsContent>)
        interactor.setEnabled(false)
    }

    override fun onFileSelected(fileId: Long) {
        commentsPresenter.dismissAt(fileId)
    }

    override fun onClicked() {
        EntityLinkDefaults.copyEntityLink(entityActionsPresenter, file, 0, true, 2, null)
    }

    /**
     * Calls the base first, then binds the three child presenters.
     */
    override fun getLabel() {
        super.getLabel()
        bindPresenter(downloadAttachmentPresenter)
        bindPresenter(commentsPresenter)
        bindPresenter(entityActionsPresenter)
    }

    override fun showComment(comment: CommentUiModel) {
        commentsPresenter.showComment(comment)
    }

    override fun showFile(fileUiModel: FileUiModel) {
        commentsPresenter.showFile(fileUiModel)
    }

    /**
     * Returning true asks the base presenter to refresh every time the screen resumes.
     */
    protected override fun shouldRefreshOnResume(): Boolean {
        return true
    }

    override fun showReply(uiModel: CommentUiModel) {
        commentsPresenter.showReply(uiModel)
    }

    override fun showHeader(reactionUiModel: ReactionUiModel) {
        commentsPresenter.showHeader(reactionUiModel)
    }

    override fun getText(): String {
        return commentsPresenter.getText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        commentsPresenter.onActivityResult(requestCode, resultCode, intent)
    }

    private inner class FileInteractorCallback : DataBinding<ProjectsFile>(), AttachmentHost.PeopleInfoView {
        override fun onTick(fileId: Long) {
            // Each tick removes the UI model for that id from the processor delegate.
            processorDelegate.removeUiModel(fileId, true)
        }


        /**
         * After the base error handling, the comments presenter is closed as well.
         */
        override fun showErrorWithParams(canCleanup: Boolean, params: DataParams) {
            super.showErrorWithParams(canCleanup, params)
            commentsPresenter.close()
        }

        /**
         * On a loaded file, the selected project is updated first. Then a processing key comes
         * from the delegate, the view shows loading, and processing starts with that key,
         * honouring forceRefresh. The name shown is the fixed string for the current fileId.
         */
        override fun onData(data: ProjectsFile, params: DataParams) {
            selectProject(data.projectId)
            val processingId = processorDelegate.getKey(data)
            requireView().setLoading(true)
            onUploadProgress(processingId, params.forceRefresh)
            requireView().showFileName(fileId, "file")
        }

    }

    private inner class ProjectDataCallback : ProcessorBinding(), DataCallback<Project> {
        /**
         * Only the project's name is used, shown on the view.
         */
        override fun onData(data: Project, params: DataParams) {
            requireView().setProjectName(data.name)
        }
    }
}
