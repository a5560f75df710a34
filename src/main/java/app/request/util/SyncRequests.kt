/*
 * Sets a context key and data strategy, both defaulted, on a DataRequest builder, then returns
 * fetch().get() directly.
 */
package app.request.util

import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy

fun <T : Any> DataRequest.DataRequestBuilder<T>.syncExecute(
    dataStrategy: DataStrategy = DataStrategy.DEFAULT,
    requestContext: String = "default_data_request_context"
): T {
    setContextKey(requestContext)
    setStrategy(dataStrategy)
    return fetch().get()
}
