/*
 * Shared base for presenters that pass picked attachment Uris to an AttachmentView and react to
 * the send button's animation. onUriSelected hands each Uri straight to showUri. onUploadStarted
 * hooks the subclass's attachmentView, so that completing the send animation runs the failure
 * handling. Subclasses supply attachmentView and choose a constructor.
 */
package com.zalvalin.projects.core.file.attachment

import android.net.Uri
import com.zalvalin.projects.core.formatting.ErrorHandler
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.compose.SendButtonView
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType
import app.attachment.Attachment
import app.upload.attachment.UriListener

abstract class AttachmentUploadPresenterBase(
    private val validateEntityState: () -> Unit,
    private val uploadAttachmentPresenter: AttachmentView,
    private val hapticFeedbackManager: HapticFeedbackController,
    sendErrorPresenter: ErrorHandler,
    errorDelegate: ErrorCallback
) : HapticErrorPresenter<Unit, Attachment>(
    hapticFeedbackManager,
    sendErrorPresenter,
    errorDelegate
), UriListener {

    /**
     * Lets a subclass pass a message id instead of an ErrorHandler. A handler is built from that
     * id, and the other arguments go unchanged to the primary constructor.
     */
    protected constructor(
        validateEntityState: () -> Unit,
        uploadAttachmentPresenter: AttachmentView,
        hapticFeedbackManager: HapticFeedbackController,
        errorDelegate: ErrorCallback,
        sendErrorMessage: Int
    ) : this(
        validateEntityState,
        uploadAttachmentPresenter,
        hapticFeedbackManager,
        ErrorHandler(sendErrorMessage),
        errorDelegate
    )

    /**
     * Read each time onUploadStarted runs, so the subclass must provide it by then.
     */
    protected abstract val attachmentView: SendButtonView

    private fun attachSendAnimationListener(sendButtonView: SendButtonView) {
        // Once the animation completes, these steps run in this order: the button is set to retry
        // and then hidden, validateEntityState runs, and finally the ACTION_FAIL haptic plays.
        sendButtonView.setOnSendButtonAnimationCompletedListener {
            sendButtonView.onRetry()
            sendButtonView.hideSendButton()
            validateEntityState()

            hapticFeedbackManager.perform(HapticType.ACTION_FAIL)
        }
    }

    override fun onUriSelected(attachmentUri: Uri) {
        uploadAttachmentPresenter.showUri(attachmentUri)
    }

    /**
     * Left empty: with a Unit identifier there is nothing to key a draft by, so draft updates are
     * ignored.
     */
    override fun updateDraft(identifier: Unit, timestamp: Long) {
    }

    override fun onUploadStarted() {
        attachSendAnimationListener(attachmentView)
    }
}
