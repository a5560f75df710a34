package routerpresenter

import android.net.Uri
import app.teamwork.isTeamworkSubdomain

/**
 * A link to an installation opens in this app, whose launcher routes it for the signed-in
 * account; any other link is offered to every app.
 */
class DefaultDeepLinkPreRouterPresenter : DeepLinkPreRouterPresenter() {

    companion object {
        private const val PROJECTS_PACKAGE = "com.zalvalin.projects.core"
    }

    override fun onInitComponents() {}

    override fun route(uri: Uri?) {
        val link = uri ?: return
        if (link.isTeamworkSubdomain()) {
            requireView().openWithChooser(link, listOf(PROJECTS_PACKAGE))
        } else {
            requireView().openInAnyApp(link)
        }
    }
}
