/*
 * Returns the throwable as an Exception and rethrows anything else, such as an Error.
 */
@file:JvmName("ThrowableUtils")

package app.util

fun Throwable.throwIfNotException(): Exception {
    return if (this is Exception) this else {
        throw this
    }
}
