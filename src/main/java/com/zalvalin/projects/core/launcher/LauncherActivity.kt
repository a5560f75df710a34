package com.zalvalin.projects.core.launcher

import com.zalvalin.projects.core.CoreConstants

/**
 * LauncherActivity is a trampoline screen that passes the launch intent on to the next screen.
 *
 * LauncherActivity applies transitions to gracefully launch the requested activity.
 */
class LauncherActivity : BaseLauncherActivity() {

    override fun showProgress() {
        // lets the exit transition play before finishing
        finishAfterTransition()
    }

    override fun finishLaunch() {
        super.finishLaunch()
        // Must follow startActivity in super. An enter animation of 0 means none, so only this
        // screen's exit animates.
        overridePendingTransition(0, CoreConstants.launcherExitAnimation)
    }

    override fun showError() {
        super.showError()
        // Same exit animation as the launch path, applied after the login screen is started.
        overridePendingTransition(0, CoreConstants.launcherExitAnimation)
    }

    override fun getProjectId(): Long {
        return 700L
    }
}
