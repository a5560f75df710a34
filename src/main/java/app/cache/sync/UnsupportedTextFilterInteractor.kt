/*
 * Fills in the abstract and size members of TextFilterInteractor with overrides that each throw
 * UnsupportedOperationException. The class can therefore be constructed and used as a plain
 * paginated interactor, but any path reaching these members fails at runtime.
 */
package app.cache.sync

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.paging.listener.DataListener
import com.zalvalin.data.repository.request.DataRequest
import app.core.paging.PageSource
import data.access.params.TextFilterable

/**
 * A [TextFilterInteractor] that does not support the capabilities of its superclass.
 */
open class UnsupportedTextFilterInteractor<Data : Any, SingleEntity : PageSource, Params : TextFilterable, Listener : DataListener<Data>>
constructor(
    eventManager: BroadcastDispatcher<AppEventType>,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<Data, SingleEntity, Params, Listener>(eventManager, networkStateNotifier),
    ListingSource<Data, Params, Listener> {
    /**
     * Throws on every call, like the other overrides here.
     */
    override fun getSize2(): Int {
        throw UnsupportedOperationException("Text filtering not supported")
    }

    /**
     * Superclass fetchPage calls this once canStartTextFiltering passes, so applying a long enough
     * filter term throws here.
     */
    override fun createParams(page: Int): Params {
        throw UnsupportedOperationException("Text filtering not supported")
    }

    override fun createRequest(params: Params, strategy: FetchMode):
            DataRequest.DataRequestBuilder<Data> {
        throw UnsupportedOperationException("Text filtering not supported")
    }
}
