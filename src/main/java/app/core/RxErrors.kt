/*
 * Unwraps RxJava and concurrency wrapper exceptions and logs the real cause at a level that fits
 * its kind. Every check first calls unwrapThrowable, which strips at most one layer.
 * LoggingErrorConsumer and logError classify the unwrapped error in a fixed order and send it to
 * Timber.
 */
package app.core

import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import timber.log.Timber

object RxErrors {

    /**
     * The throwable is unwrapped first. Network errors and interruptions go to Timber.i, everything
     * else to Timber.w.
     */
    class LoggingErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // An UndeliverableException around a SocketTimeoutException is logged as the timeout
            // at info level, not as a warning.
            val unwrapped = unwrapThrowable(throwable)
            when {
                isNetworkError(unwrapped) || unwrapped is InterruptedException ->
                    Timber.i(unwrapped, "RxJava: uncaught Network-related or InterruptedException")
                else -> Timber.w(unwrapped, "RxJava: uncaught exception")
            }
        }
    }

    @JvmStatic
    fun describe(exception: Throwable): String =
            "${exception.getLogName()}: '${exception.message}'" +
                    (exception.cause?.let { "\n(Caused by ${it.getLogName()}: '${it.message}')" }.orEmpty())

    @JvmStatic
    fun isCancellation(exception: Throwable): Boolean =
            if (exception is IOException) exception.message == "Canceled"
            else exception is CancellationException

    @JvmStatic
    fun isNetworkError(throwable: Throwable): Boolean {
        val unwrappedThrowable = unwrapThrowable(throwable)
        return unwrappedThrowable.isStandardNetworkException()
                || unwrappedThrowable.isNetworkRuntimeException()
                || unwrappedThrowable.isSelfAssessedNetworkException()
    }

    @JvmStatic
    fun unwrapExecutionException(exception: ExecutionException): Exception =
            when (val cause = exception.cause!!) {
                is Exception -> cause
                else -> throw cause as Error
            }

    /**
     * Reduces wrapped exceptions to their real cause.
     */
    @JvmStatic
    fun unwrapThrowable(throwable: Throwable): Throwable =
            when {
                // Requires a non-null cause, and only the immediate cause is taken even if it is
                // itself a wrapper.
                throwable is UndeliverableException || throwable is ExecutionException -> throwable.cause!!
                // Only the first inner exception is inspected, so the other exceptions in the
                // composite never affect classification or logging.
                throwable is CompositeException -> throwable.exceptions[0]
                else -> throwable
            }

    /**
     * The order matters: a network error that also implements LogPriorityProvider is still logged
     * through Timber.d.
     */
    fun logError(throwable: Throwable, message: String) {
        val unwrapped = unwrapThrowable(throwable)
        when {
            // isNetworkException unwraps again, so here a network error up to two wrapper layers
            // deep is still caught.
            unwrapped.isNetworkException() -> Timber.d(unwrapped, message)

            // Cancellations are logged as a one-line description without the stack trace, and the
            // message argument is not used.
            unwrapped.isCancellationException -> Timber.i(describe(unwrapped))

            // Use preferred log priorities
            unwrapped is LogPriorityProvider -> Timber.log(
                    unwrapped.expectedLogPriority().priorityInt,
                    unwrapped,
                    message)

            else -> Timber.w(unwrapped, message)
        }
    }
}
