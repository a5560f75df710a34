package app.cache.source

import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.data.access.common.model.SendDataError
import com.zalvalin.projects.data.access.common.model.SendDataException

/**
 * An HTTP request that translates client error responses carrying a
 * [SendDataError] into a [SendDataException].
 */
abstract class SafeRequest<T> : SourceFetchAction<T> {

    /**
     * Attempts to fetch data as normal. If the fetch action throws an
     * error due to a 4xx Client response, this will be remapped to
     * using app-specific error classes instead.
     *
     * @throws SendDataException if a client error occurs and the
     * response contains an unprocessed [SendDataError].
     *
     * @throws TeamworkHttpException if an HTTP error occurs that is not
     * a client error or has no [SendDataError].
     *
     * @throws Exception if a non-HTTP exception is thrown during fetch.
     * @see fetchData
     */
    @Throws
    final override fun fetch(): T {
        // Failures are always rethrown; this method never turns an exception into a value.
        return try {
            fetchData()
        } catch (ex: Exception) {
            // Only one level of cause is unwrapped; any other exception is rethrown unchanged.
            when (ex) {
                is TeamworkHttpException -> throw wrapClientError(ex)
                else -> throw (ex.cause as? TeamworkHttpException)
                    ?.let(this::wrapClientError)
                    ?: ex
            }
        }
    }

    private fun wrapClientError(ex: TeamworkHttpException): Exception {
        // The body is read once so it can be smart-cast to SendDataError below.
        val errorBody = ex.errorResponseBody
        return when {
            // Server errors, and client errors without a SendDataError body, keep the original
            // exception.
            !ex.isClientError || errorBody !is SendDataError -> ex
            else -> SendDataException(errorBody)
        }
    }

    /**
     * Attempts to retrieve data from the server. Throws an
     * [Exception] or subtype if fetch fails.
     */

    protected abstract fun fetchData(): T
}
