/*
 * Error callback that logs a failed draft clear at debug level, naming the given draft key.
 */
package app.core.draft.list

import com.zalvalin.data.repository.request.DataRequest.ErrorCallback
import timber.log.Timber

class ClearFailureLogger(private val draftKey: String) : ErrorCallback {
    override fun onError(e: Exception) {
        Timber.d(e, "Unable to clear draft's '$draftKey'")
    }
}
