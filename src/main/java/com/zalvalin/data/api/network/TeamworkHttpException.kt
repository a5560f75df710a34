package com.zalvalin.data.api.network

import androidx.annotation.Keep
import okhttp3.HttpUrl
import okhttp3.Response

@Keep
open class TeamworkHttpException(
    val errorResponseBody: Any?,
    val response: Response
) : Exception() {

    /**
     * Used to track the domain which the exception is raised from.
     * It is forced to be volatile to ensure no problems arise from Thread-caching.
     */
    @Volatile
    var userDomain: String? = null

    /**
     * Used to track the userID raised from the exception.
     * It is forced to be volatile to ensure no problems arise from Thread-caching.
     */
    @Volatile
    var userId: Long = -1

    /**
     * A single-line form of the same data that leaves out the domain and userId.
     */
    val analyticsMessage: String
        get() = "{${url.encodedPath}|$errorCode|${response.message}|${errorResponseBody}}"

    /**
     * Delegates to toString, so logged messages carry the domain, userId and error body, not just
     * the status code.
     */
    override val message: String
        get() = toString()
    val errorCode
        get() = response.code

    override fun getLocalizedMessage(): String? = message

    val httpErrorStatusCode: Int
        get() = errorCode

    val url: HttpUrl
        get() = response.request.url

    /**
     * Both bounds are inclusive. Codes of 500 and above count as server errors, and codes below
     * 400 count as neither kind.
     */
    val isClientError: Boolean
        get() = httpErrorStatusCode in 400..499

    val isNotFoundError: Boolean
        get() = httpErrorStatusCode == ERROR_NOT_FOUND

    val isServerError: Boolean
        get() = httpErrorStatusCode >= 500

    /**
     * userDomain and userId are only set after construction. Until then they print as null and -1.
     */
    override fun toString() =
        """
            TeamworkHttpException: {
            domain: '$userDomain'
            endpoint: '${url?.encodedPath}'
            params: '${url?.query}'
            errorCode: $errorCode
            userId: $userId
            message: ${response.message}
            error: ${errorResponseBody}
            }
            """.trimIndent()

    companion object {
        const val ERROR_NOT_FOUND = 404
        const val ERROR_TOO_MANY_REQUESTS = 429
    }
}
