package app.core

import android.util.Log

/**
 * A log priority, with its android.util.Log value.
 */
enum class LogPriority(val priorityInt: Int) {
    INFO(Log.INFO)
}
