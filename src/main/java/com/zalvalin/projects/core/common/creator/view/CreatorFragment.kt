/*
 * Base fragment for creation screens that wires a send button to the presenter and to the
 * SendButtonView calls. Cancel and retry are forwarded to a ParentViewEnabler that subclasses
 * supply through setContentDelegate. onCreate marks the host activity's result as cancelled, so
 * leaving without a later setResult reports a cancel. onActionClick releases the button and drops
 * the delegate.
 */
package com.zalvalin.projects.core.common.creator.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.delegate.ParentViewEnabler
import com.zalvalin.projects.core.compose.Reloadable
import com.zalvalin.projects.core.compose.SendButtonView

/**
 * Base class for a fragment that shows item creation UI. It delegates cancel/retry actions
 * to [contentDelegate].
 */
abstract class CreatorFragment<PresenterType : Reloadable> : BaseProjectsFragment(), SendButtonView {

    /**
     * Null until a subclass calls setContentDelegate, and again after onActionClick; while null,
     * onCancel and onRetry do nothing.
     */
    private var contentDelegate: ParentViewEnabler? = null
    protected fun setContentDelegate(delegate: ParentViewEnabler) {
        contentDelegate = delegate
    }

    protected abstract val sendButton: ProjectsSendButton
    protected abstract val presenter: PresenterType

    protected open val resultIntent: Intent? = null

    override fun setOnSendButtonAnimationCompletedListener(func: () -> Unit) {
        sendButton.setOnIntroAnimationCompletedListener(func)
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        sendButton.isEnabled = isEnabled
    }

    override fun hideSendButton() {
        sendButton.resetState()
    }

    override fun showSendAnimation() {
        sendButton.startIntroAnimation()
    }

    override fun onCancel() {
        contentDelegate?.onCancel()
    }

    override fun onRetry() {
        contentDelegate?.onRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendButton.setOnClickListener {
            // Each send click asks the presenter to reload.
            presenter.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set as early as possible so the activity reports RESULT_CANCELED unless a later
        // setResult replaces it; resultIntent defaults to null.
        hostActivity.setResult(Activity.RESULT_CANCELED, resultIntent)
    }

    override fun onActionClick() {
        super.onActionClick()
        sendButton.release()
        // Dropping the delegate here makes any later cancel or retry calls no-ops.
        contentDelegate = null
    }
}
