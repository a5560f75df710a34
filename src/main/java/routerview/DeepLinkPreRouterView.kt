package routerview

import android.net.Uri

/**
 * The screen that hands a link on, either to the apps given by package name or to any app.
 */
interface DeepLinkPreRouterView {
    fun openInAnyApp(uri: Uri)

    fun openWithChooser(uri: Uri, packageNames: List<String>)
}
