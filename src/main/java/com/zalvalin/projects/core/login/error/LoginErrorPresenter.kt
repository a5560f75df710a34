/*
 * Reads the title and description stored by createArguments and shows them on the ErrorView once
 * the view is created; it restores no state.
 */
package com.zalvalin.projects.core.login.error

import android.os.Bundle
import app.presenter.BasePresenter

public class LoginErrorPresenter internal constructor() : BasePresenter<ErrorView>() {

    override fun onInitComponents() {}

    override fun shouldRestoreState(): Boolean = false

    override fun onViewCreated(view: ErrorView) {
        super.onViewCreated(view)
        // Both arguments are asserted non-null, so a fragment created without createArguments
        // throws here.
        view.showTitle(argumentsSafely.getCharSequence(ARG_TITLE)!!)
        view.showMessage(argumentsSafely.getCharSequence(ARG_DESCRIPTION)!!)
    }

    public companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_DESCRIPTION = "arg_description"

        public fun createArguments(title: CharSequence, description: CharSequence): Bundle = Bundle().apply {
            putCharSequence(ARG_TITLE, title)
            putCharSequence(ARG_DESCRIPTION, description)
        }
    }
}
