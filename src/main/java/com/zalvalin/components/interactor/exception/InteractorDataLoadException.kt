/*
 * An unchecked exception for failed interactor loads that carries the request's DataParams and
 * reports whether it counts as a network error.
 */
package com.zalvalin.components.interactor.exception

import androidx.annotation.Keep
import app.core.ErrorClassifier
import app.core.RxErrors
import app.interactor.params.DataParams

/**
 * Wrapper around the interactor load exception
 * @param isNetworkError whether this is a network error; derived from [cause] when null
 */
@Keep
class InteractorDataLoadException(
    private val isNetworkError: Boolean? = null,
    val params: DataParams,
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause),
    ErrorClassifier {
    override fun isNetworkError(): Boolean {
        // An explicit flag wins; when it is null, RxErrors checks the cause, and with neither a
        // flag nor a cause the answer is false.
        return this.isNetworkError ?: cause?.let { RxErrors.isNetworkError(cause) } ?: false
    }

    override fun toString(): String {
        return "{" +
            "${InteractorDataLoadException::class.java.simpleName}: " +
            "isNetworkError: ${isNetworkError()}, " +
            "params: $params, " +
            "message: $message, " +
            "cause: ${cause?.javaClass?.simpleName}" +
            "}"
    }
}
