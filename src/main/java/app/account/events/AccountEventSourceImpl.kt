package app.account.events

import app.account.sync.AccountEventSource
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.context.RequestContextManager

/**
 * Cancels every request the screens have registered and every request the processor holds locked.
 */
class AccountEventSourceImpl(
    private val requestProcessor: DataRequestProcessor,
    private val requestContextManager: RequestContextManager
) : AccountEventSource {

    override fun clear() {
        requestContextManager.cancelAll()
        requestProcessor.clearCache()
    }
}
