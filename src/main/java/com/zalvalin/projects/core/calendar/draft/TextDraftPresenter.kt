/*
 * Presenter for a plain text editor that turns off the send animation and state restore, and on
 * send writes the text into the view's title.
 */
package com.zalvalin.projects.core.calendar.draft

import com.zalvalin.projects.core.drafts.editor.InputBasePresenter
import com.zalvalin.projects.core.util.HapticFeedbackController

class TextDraftPresenter(hapticFeedbackManager: HapticFeedbackController) :
    InputBasePresenter(hapticFeedbackManager) {

    override fun shouldAnimateSend(): Boolean {
        return false
    }

    override fun shouldRestoreState(): Boolean {
        return false
    }

    /**
     * Binds no components.
     */
    override fun onInitComponents() {

    }

    /**
     * Sending hands the text back to the screen that opened the editor.
     */
    override fun doSend(text: CharSequence) {
        requireView().setTitle(text)
    }
}
