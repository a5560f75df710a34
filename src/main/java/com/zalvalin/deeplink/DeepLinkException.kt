/*
 * Lists the failures a deep-link router throws. The class is sealed, so a `when` over the subtypes
 * can be exhaustive without an else branch.
 */
package com.zalvalin.deeplink

import androidx.annotation.Keep

sealed class DeepLinkException(message: String? = null, cause: Exception? = null) : Exception(message, cause) {
    @Keep
    class UserAuthenticationException : DeepLinkException()

    @Keep
    class InvalidInstallationException : DeepLinkException()

    @Keep
    class InvalidHostException : DeepLinkException()

    @Keep
    class InvalidUrlException : DeepLinkException()

    @Keep
    class RouteNotFoundException : DeepLinkException()

    /**
     * This is the only subtype with a message and cause. It wraps whatever a route handler throws.
     */
    @Keep
    class DispatchException(message: String, cause: Exception) : DeepLinkException(message, cause)
}
