package navigation

import android.app.Activity
import android.os.Bundle
import java.io.Serializable

/**
 * Reads a screen's state from its arguments or its activity's intent, under one key.
 */
object MessageArgsReader {
    const val KEY_STATE = "ARG_STATE"

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : Serializable> readArgs(bundle: Bundle): T =
        requireNotNull(bundle.getSerializable(KEY_STATE)) { "No $KEY_STATE in the arguments" } as T

    fun <T : Serializable> lazyArgs(activity: Activity): Lazy<T> = lazy { readArgs<T>(requireNotNull(activity.intent.extras)) }
}
