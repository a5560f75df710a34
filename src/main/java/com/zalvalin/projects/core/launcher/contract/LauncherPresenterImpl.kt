/*
 * Keeps the launcher's deep-link Uri and project id, asks the bound interactor to showMedia with
 * that Uri once the view is created, and turns the interactor's callbacks into navigation.
 * onResult(true) launches at once, onResult(false) posts a delayed launch, and onCancel posts a
 * delayed redirect. Each path calls finishLaunch or showError on the view and then showProgress.
 * The posted work runs on the main handler until onPause removes it.
 */
package com.zalvalin.projects.core.launcher.contract

import android.net.Uri
import app.launcher.accountswitch.MediaPickerView
import app.presenter.BasePresenter
import app.concurrent.MainHandler
import com.zalvalin.projects.core.launcher.LauncherView

class LauncherPresenterImpl(
    private val handler: MainHandler,
    private val launcherInteractor: MediaPickerView
) :
    BasePresenter<LauncherView>(),
    LauncherPresenter {

    private var pendingUri: Uri? = null

    var uri: Uri?
        get() = pendingUri
        private set(dest) {
            pendingUri = dest
        }

    /**
     * Stays 0 until openItem is called, which BaseLauncherActivity does before attaching the
     * presenter.
     */
    var projectId: Long = 0
        private set

    /**
     * These are kept as fields so removeCallbacks in onPause receives the same instances that were
     * posted; a lambda created inside each schedule call could not be removed later.
     */
    private val launchRunnable: Runnable = Runnable { launchAndFinish() }
    private val redirectRunnable: Runnable = Runnable { redirectAndFinish() }

    override fun openItem(id: Long) {
        projectId = id
    }

    override fun handleDeepLink(dest: Uri?) {
        uri = dest
    }

    override fun onPause() {
        super.onPause()
        // The pause hook (BasePresenter logs it as onPause): drops any launch or redirect still
        // queued, so neither fires once the screen is left. The first resume comes after the view
        // is attached, so dropping them there would keep the launcher from ever leaving.
        handler.removeCallbacks(redirectRunnable)
        handler.removeCallbacks(launchRunnable)
    }

    override fun onInitComponents() {
        bindInteractor(launcherInteractor, LauncherCallback())
    }

    override fun onViewCreated(view: LauncherView) {
        super.onViewCreated(view)
        launcherInteractor.showMedia(uri)
    }

    private fun launchAndFinish() {
        // The order matters: the next screen is started before showProgress finishes the launcher.
        requireView().finishLaunch()
        requireView().showProgress()
    }

    private fun redirectAndFinish() {
        requireView().showError()
        requireView().showProgress()
    }

    private fun dispatchLaunch(immediate: Boolean) {
        if (immediate) {
            launchAndFinish()
        } else {
            scheduleLaunch()
        }
    }

    private fun scheduleLaunch() {
        var ms: Long = projectId
        handler.postDelayed(launchRunnable, ms)
    }

    private fun scheduleRedirect() {
        var ms: Long = projectId
        handler.postDelayed(redirectRunnable, ms)
    }

    private inner class LauncherCallback : MediaPickerView.MediaPickerCallbacks() {
        override fun onCancel() {
            scheduleRedirect()
        }

        override fun onResult(done: Boolean) {
            dispatchLaunch(done)
        }
    }
}
