/*
 * Decides whether a throwable counts as a network failure and picks how it gets logged, after
 * RxErrors.unwrapThrowable removes one wrapper layer. A network failure is one of four standard
 * socket, DNS or TLS types, a RuntimeException directly caused by one, an ErrorClassifier that
 * reports itself as network, or a match for an optional caller predicate.
 */
package app.core

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

fun Throwable.getLogName(): String = javaClass.simpleName

val Throwable.isCancellationException: Boolean
    get() = RxErrors.isCancellation(this)

/**
 * Returns `true` if this [Throwable] is caused by/related to network errors.
 */
fun Throwable.isNetworkException(
        isCustomNetworkException: (Throwable) -> Boolean = { false }): Boolean {
    // The custom predicate receives the unwrapped throwable, not the wrapper the caller passed in.
    val throwable = RxErrors.unwrapThrowable(this)
    return throwable.isStandardNetworkException()
            || throwable.isNetworkRuntimeException()
            || throwable.isSelfAssessedNetworkException()
            || isCustomNetworkException(throwable)
}

/**
 * Looks only one level down, so a network error nested two causes deep is not matched.
 */
fun Throwable.isNetworkRuntimeException(): Boolean =
        this is RuntimeException && this.cause != null && this.cause!!.isStandardNetworkException()

fun Throwable.isSelfAssessedNetworkException(): Boolean =
        this is ErrorClassifier && this.isNetworkError()

fun Throwable.isStandardNetworkException(): Boolean = when (this) {
    is UnknownHostException,
    is SocketException,
    is SocketTimeoutException,
    is SSLException -> true
    else -> false
}

/**
 * The log level is chosen by RxErrors.logError from the unwrapped throwable's kind.
 */
fun Throwable.logThrowableWithMatchingPriority(message: String) {
    RxErrors.logError(this, message)
}

/**
 * The checks above for callers that name them through an object.
 */
object NetworkErrors {
    @JvmStatic
    fun isNetworkException(error: Throwable): Boolean = error.isNetworkException()

    @JvmStatic
    fun logThrowableWithPriority(error: Throwable, message: String) = error.logThrowableWithMatchingPriority(message)
}
