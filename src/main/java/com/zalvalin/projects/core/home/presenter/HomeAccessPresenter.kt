/*
 * Decides on back navigation whether the home screen may go on, based on whether statuses are
 * visible. When they are not visible, it hides the loading indicator and the content on the given
 * view and returns false.
 */
package com.zalvalin.projects.core.home.presenter

import app.home.HomeVisibility
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.home.HomeView

class HomeAccessPresenter(
    private val accessInteractor: HomeVisibility
) : ScreenPresenter<Void>(), HomeNavigationHandler {

    /**
     * Saved presenter state is never restored here.
     */
    override fun shouldRestoreState(): Boolean = false

    override fun onInitComponents() {
        // no-op
    }

    override fun handleBack(view: HomeView): Boolean {
        return if (accessInteractor.isStatusesVisible) {
            true
        } else {
            showAccessDenied(view)
            false
        }
    }

    private fun showAccessDenied(view: HomeView) {
        view.hideHomeLoading()
        view.hideContent()
    }
}
