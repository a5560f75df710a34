package app.log

import timber.log.Timber

/**
 * The app's log: each level hands a message, formatted with its arguments, on to Timber.
 */
object Logger {

    @JvmStatic
    fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
}
