/*
 * Adds haptic feedback to ErrorHandlingPresenter: a success pulse whenever a draft is updated and
 * a failure pulse after every send error, whether or not the ErrorHandler presented it.
 */
package com.zalvalin.projects.core.paging

import app.cache.draft.SendResult
import com.zalvalin.projects.core.formatting.ErrorHandler
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.util.HapticFeedbackController

/**
 * Give haptic feedback for erroneous data and form validation.
 */
abstract class HapticErrorPresenter<I, D>(hapticFeedbackManager: HapticFeedbackController, sendErrorPresenter: ErrorHandler, errorDelegate: ErrorCallback) :
        ErrorHandlingPresenter<I, D>(sendErrorPresenter, errorDelegate) {
    /**
     * Builds the ErrorHandler from a resource id, mirroring the base class's protected
     * constructor.
     */
    protected constructor(hapticFeedbackManager: HapticFeedbackController, errorDelegate: ErrorCallback, errorRes: Int)
            : this(hapticFeedbackManager, ErrorHandler(errorRes), errorDelegate)

    private val hapticFeedback = HapticFeedbackHelper(hapticFeedbackManager)

    override fun updateDraft(item: I, id: Long) {
        vibrateSuccess()
    }

    override fun startDelayed(error: SendResult, delay: Long, retry: (() -> Unit)?) {
        // Base handling runs first, so the dialog or hook is triggered before the failure
        // vibration.
        super.startDelayed(error, delay, retry)
        vibrateFail()
    }

    open fun vibrateFail() = hapticFeedback.onFail()

    open fun vibrateSuccess() = hapticFeedback.onSuccess()

    @Suppress("MemberVisibilityCanPrivate")
    open fun vibrateStart() = hapticFeedback.onStart()
}
