/*
 * Receives a deep link and passes its URI to a pre-routing presenter. The activity also acts as
 * that presenter's view. onCreate attaches the presenter, sets up the screen and then routes the
 * intent data. The presenter answers through openInAnyApp or openWithChooser, and both open an app
 * chooser.
 */
package com.zalvalin.deeplink.prerouter.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zalvalin.ui.components.activity.BaseTeamworkActivity
import launcher.DeepLinkLauncher
import routerpresenter.DefaultDeepLinkPreRouterPresenter
import routerpresenter.DeepLinkPreRouterPresenter
import routerview.DeepLinkPreRouterView
import strings.StringResources

open class DeepLinkPreRouterActivity : BaseTeamworkActivity(), DeepLinkPreRouterView {

    private val preRouter: DeepLinkPreRouterPresenter = DefaultDeepLinkPreRouterPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attached before routing so the presenter can reach this view when it handles the URI.
        attachPresenter(this, DeepLinkPreRouterView::class.java, preRouter)

        initScreen(savedInstanceState)

        routeIntentData()
    }

    private fun routeIntentData() {
        // Null when the launching intent carries no URI; it is passed on unchanged.
        val intentData: Uri? = intent.data
        preRouter.route(intentData)
    }

    // No package restriction: any app may handle the link
    override fun openInAnyApp(uri: Uri) {
        // An empty package list stands for no restriction.
        openWithChooser(uri, listOf())
    }

    override fun openWithChooser(uri: Uri, packageNames: List<String>) {
        val appChooserTitle = this.getString(StringResources.deep_link_app_chooser_title)
        // Forwards the launching intent's extras together with the new-task, clear-top and
        // clear-task flags.
        DeepLinkLauncher.startChooser(
            this, appChooserTitle, packageNames, uri, intent.extras,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }
}
