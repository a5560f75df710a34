/*
 * Normalizes URIs on the service subdomain by repeating three steps until none applies: collapsing
 * a leading double slash, stripping a leading index.cfm, and removing hash anchors. Any other URI
 * is returned unchanged.
 */
package app.net

import android.net.Uri
import app.teamwork.isTeamworkSubdomain as isServiceSubdomain

private val anchorRegex: Regex by lazy { Regex("#/?") }

fun Uri.fixUriQuery(): Uri {
    return Uri.parse(toString())
}

fun Uri.normalizeProjectsUrl(): Uri {
    if (!isServiceSubdomain()) {
        return this
    }

    var uri = this
    uri.path?.let { path ->
        when {
            path.startsWith("//") -> return withPath(path.replace("//", "/")).normalizeProjectsUrl()
            // Turns "/index.cfm/tasks" into "//tasks", which the recursive call then collapses to
            // "/tasks".
            path.startsWith("/index.cfm") -> return withPath(path.replaceFirst("index.cfm", "")).normalizeProjectsUrl()
            else -> {
                val stringUrl = uri.toString()
                if (!stringUrl.contains("#")) {
                    return uri
                }

                // Removes every "#" or "#/" anywhere in the string, so "/#/tasks/1" becomes
                // "/tasks/1".
                uri = Uri.parse(stringUrl.replace(anchorRegex, "")).normalizeProjectsUrl()
            }
        }
    }

    return uri
}

private fun Uri.withPath(path: String): Uri {
    return buildUpon().path(path).build()
}
