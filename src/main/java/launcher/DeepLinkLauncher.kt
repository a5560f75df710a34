package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Starts a chooser for a link: one target per given package, or any app that views the link when
 * none is given.
 */
object DeepLinkLauncher {

    fun startChooser(context: Context, title: String, packageNames: List<String>, uri: Uri, extras: Bundle?, flags: Int) {
        val targets = packageNames.ifEmpty { listOf(null) }.map { packageName ->
            Intent(Intent.ACTION_VIEW, uri).setPackage(packageName).apply { extras?.let(::putExtras) }
        }
        val chooser = Intent.createChooser(targets.first(), title)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.drop(1).toTypedArray())
            .addFlags(flags)
        context.startActivity(chooser)
    }
}
