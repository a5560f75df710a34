/*
 * Starts the next screen once the presenter decides, forwarding the launch intent's deep-link Uri
 * and extras: finishLaunch opens home and showError opens login. onCreate hands the presenter the
 * deep link and the subclass's project id before attaching it, so the presenter holds both values
 * once it is attached.
 */
package com.zalvalin.projects.core.launcher

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.zalvalin.projects.core.ActivityIntents
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.launcher.contract.LauncherPresenter
import javax.inject.Inject

/**
 * BaseLauncherActivity is a base trampoline screen that passes the launch intent's data and extras
 * on to the next screen.
 */
abstract class BaseLauncherActivity : BaseProjectsActivity(), LauncherView {

    @Inject lateinit var presenter: LauncherPresenter

    override fun showProgress() {
        // The presenter calls this right after finishLaunch or showError, so the launcher finishes
        // only after the next screen has been started.
        finish()
    }

    override fun finishLaunch() {
        val deepLinkUri: Uri? = intent.data
        // The local val is not in scope inside its own initializer, so intent.extras here still
        // reads the activity's launch intent.
        val intent = ActivityIntents.createHomeIntent(this, deepLinkUri, intent.extras)
        startActivity(intent)
    }

    override fun showError() {
        val deepLinkUri: Uri? = intent.data
        val intent = ActivityIntents.createLoginIntent(this, deepLinkUri, intent.extras)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The flag is passed as its own mask, so only the fullscreen bit of the window flags
        // changes.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        ProjectsApplication.lifecycleComponent.injectLauncherActivity(this)

        presenter.handleDeepLink(intent.data)

        presenter.openItem(getProjectId())
        attachPresenter(this, LauncherView::class.java, presenter)
        initScreen(savedInstanceState)
    }

    /**
     * Subclasses supply the id; LauncherActivity returns 700.
     */
    protected abstract fun getProjectId(): Long

}
