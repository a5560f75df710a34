/*
 * Wraps a SourceFetchAction in a SafeRequest whose fetchData simply calls the action's fetch.
 */
package app.request.util

import app.cache.source.SafeRequest
import com.zalvalin.data.repository.request.SourceFetchAction

fun <T> toRequest(action: SourceFetchAction<T>): SourceFetchAction<T> {
    return object : SafeRequest<T>() {
        override fun fetchData(): T {
            return action.fetch()
        }
    }
}
