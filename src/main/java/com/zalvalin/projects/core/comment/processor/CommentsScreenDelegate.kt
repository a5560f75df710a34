package com.zalvalin.projects.core.comment.processor

import com.zalvalin.projects.core.loading.ProgressModelCallback
import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.SelectionProvider
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.UploadCallback
import com.zalvalin.projects.core.detail2.Navigator
import com.zalvalin.projects.core.callback.state.CommentUiModel
import com.zalvalin.projects.core.loading2.LoadingPlaceholder

/**
 * Common delegate for handling data and progress changes of the comments content entity
 *
 * @param dataDelegate Data delegate used for informing the view about updates in the content data
 * @param errorScreenDelegate Error delegate used for informing the view about the data errors that occurred
 * @param loadingStateDelegate Progress delegate for informing the view about updates in the loading state
 * @param loadingProgressDelegate Progress delegate for informing the view about data progress changes
 */
open class CommentsScreenDelegate(
        dataDelegate: UploadCallback, errorScreenDelegate: ToggleListener,
        loadingStateDelegate: ProgressCallback, loadingProgressDelegate: SelectionProvider,
        private val commentsOwnerDelegate: Navigator
) : ProgressModelCallback<CommentUiModel>(
        dataDelegate, errorScreenDelegate, loadingStateDelegate, loadingProgressDelegate
) {
    /**
     * Data is never reported as empty at this level. Emptiness is decided by checkEmpty from the
     * comment section instead.
     */
    override fun isEmptyData(data: CommentUiModel) = false

    override fun checkEmpty(data: CommentUiModel): Boolean {
        // Empty means the section's totalCommentCount is zero, even if the owning entity itself
        // has content.
        return data.commentsContainer.hasNoComments()
    }

    override fun onDataChangedWithProgress(data: CommentUiModel, loadingMode: LoadingPlaceholder?) {
        // Every data change goes to the owner navigator together with its loading placeholder,
        // which may be null.
        commentsOwnerDelegate.openTarget(data, loadingMode)
    }
}
