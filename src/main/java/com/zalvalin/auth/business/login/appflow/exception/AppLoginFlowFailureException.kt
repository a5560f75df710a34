package com.zalvalin.auth.business.login.appflow.exception

import androidx.annotation.Keep

/**
 * Represents an unrecoverable failure that occurred within the app-login flow.
 *
 * @property errorType The subtype of error that occurred.
 * @property errorDescription The description of the specific issue that occurred, if any.
 * @property cause [Throwable] upon which this exception is based, if applicable.
 */
@Keep
open class AppLoginFlowFailureException(
    val errorType: String,
    val errorDescription: String?,
    override val cause: Throwable? = null,
) : RuntimeException("App login flow unrecoverable error: '$errorType' (description: $errorDescription)", cause) {

    /**
     * @property errorMessage [Int] representing the Android string value to be shown to the user
     * as a user-friendly representation of the [errorType].
     */
    @Volatile
    var errorMessage: Int = 0

}
