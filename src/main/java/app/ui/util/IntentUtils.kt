/*
 * Opens a URI in another app. It finds the activities able to view it, drops this app's own
 * package, and rebuilds each match as an explicit ACTION_VIEW intent. It then launches one target
 * directly or shows a chooser for several. onFailure runs when no activity matches or launching
 * throws.
 */
package app.ui.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import timber.log.Timber

fun PackageManager.queryIntentActivitiesExcluding(intent: Intent,
                                                  packagesToExclude: List<String>): List<Intent> =
        queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .filter { it.activityInfo.packageName !in packagesToExclude }
                .map {
                    // Only the data URI is copied, so any extras, flags or type of the source
                    // intent are lost.
                    Intent(Intent.ACTION_VIEW).apply {
                        val activityInfo = it.activityInfo
                        component = ComponentName(activityInfo.packageName, activityInfo.name)
                        data = intent.data
                    }
                }

fun Context.showChooserToHandleUriInExternalApp(title: String,
                                                 uri: Uri,
                                                 onFailure: (() -> Unit)? = null) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Excluding this app's own package keeps it from offering itself as a handler.
    val excludedPackages = listOf(packageName)
    val packageManager = this.packageManager
    startChooserForIntents(
            title,
            packageManager.queryIntentActivitiesExcluding(intent, excludedPackages),
            onFailure)
}

fun Context.startChooserForIntents(title: String,
                                   intents: List<Intent>,
                                   onFailure: (() -> Unit)?) {
    if (intents.isEmpty()) {
        onFailure?.invoke()
    } else if (intents.size == 1) {
        startActivitySafely(this, intents.first(), onFailure)
    } else {
        // The first intent becomes the chooser's main target and the rest are added as initial
        // intents, so three handlers give one target plus two extras.
        val chooser = Intent.createChooser(intents.first(), title)
        chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intents.drop(1).toTypedArray()
        )
        startActivitySafely(this, chooser, onFailure)
    }
}

private fun startActivitySafely(context: Context, intent: Intent, onFailure: (() -> Unit)?) {
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        Timber.w(e, "Failed to open activity for Intent")
        onFailure?.invoke()
    }
}

object IntentUtils {

    /**
     * Offers the URI to the other apps that can view it; onFailure runs when none can.
     */
    @JvmStatic
    @JvmOverloads
    fun openUriInExternalApp(context: Context, title: String, uri: Uri, onFailure: (() -> Unit)? = null) {
        context.showChooserToHandleUriInExternalApp(title, uri, onFailure)
    }
}
