package app.request.util

import app.cache.source.SafeRequest
import com.zalvalin.data.repository.request.SourceFetchAction

/**
 * Returns a SafeRequest whose fetchData delegates to action.fetch().
 */
fun <T> toRequest(action: SourceFetchAction<T>): SourceFetchAction<T> {
    return object : SafeRequest<T>() {
        override fun fetchData(): T {
            return action.fetch()
        }
    }
}

/**
 * [toRequest] for callers that name it through an object, under the names they use.
 */
object RequestAdapters {
    @JvmStatic
    fun <T> toRequest(action: SourceFetchAction<T>): SourceFetchAction<T> = app.request.util.toRequest(action)

    @JvmStatic
    fun <T> intoRequest(action: SourceFetchAction<T>): SourceFetchAction<T> = app.request.util.toRequest(action)

    @JvmStatic
    fun <T> adapt(action: SourceFetchAction<T>): SourceFetchAction<T> = app.request.util.toRequest(action)

    @JvmStatic
    fun <T> getForSourceAction(action: SourceFetchAction<T>): SourceFetchAction<T> = app.request.util.toRequest(action)
}
