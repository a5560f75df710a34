/*
 * Drives a send button through its animation. reload disables the button, starts the animation and
 * gives start haptics. When a result arrives, SendResultHandler replaces the view's
 * animation-completed listener, so failure or success handling runs only once the animation
 * finishes.
 */
package com.zalvalin.projects.core.sendanimation

import app.cache.draft.SendResult
import com.zalvalin.projects.core.compose.Reloadable
import com.zalvalin.projects.core.compose.SendButtonView
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.paging.ErrorHandlingPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType

abstract class SendAnimatedPresenter<ViewType: SendButtonView>(private val hapticFeedbackManager: HapticFeedbackController): ScreenPresenter<ViewType>(), Reloadable{

    abstract inner class SendResultHandler<I, D>(
        dataName: Int
    ): ErrorHandlingPresenter<I, D>(this@SendAnimatedPresenter, dataName){

        /**
         * On error, waits for the animation to end, then retries and hides the button before the
         * base error handling, re-enables the button according to isSendEnabled and gives failure
         * feedback.
         */
        override fun startDelayed(error: SendResult, delay: Long, onDone: (() -> Unit)?) {
            requireView().setOnSendButtonAnimationCompletedListener {
                requireView().onRetry()
                requireView().hideSendButton()
                super.startDelayed(error, delay, onDone)
                updateSendButton()
                hapticFeedbackManager.perform(HapticType.ACTION_FAIL)
            }
        }

        /**
         * Success feedback and onResultReceived run only after the animation completes.
         */
        override fun updateDraft(result: I, delay: Long) {
            requireView().setOnSendButtonAnimationCompletedListener {
                hapticFeedbackManager.perform(HapticType.ACTION_SUCCESS)
                onResultReceived(result)
            }
        }

        open fun onResultReceived(result: I) {}
    }

    protected open fun updateSendButton(){
        requireView().setSendButtonEnabled(isSendEnabled())
    }

    protected abstract fun isSendEnabled(): Boolean

    /**
     * Until a result handler replaces the listener, finishing the animation cancels through
     * onCancel.
     */
    override fun reload() {
        requireView().setSendButtonEnabled(false)
        requireView().showSendAnimation()
        requireView().setOnSendButtonAnimationCompletedListener {
            requireView().onCancel()
        }
        hapticFeedbackManager.perform(HapticType.ACTION_START)
    }
}
