package app.data.repository.delete

import app.cache.RequestFactory
import app.request.util.toRequest
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.SourceFetchAction
import java.io.IOException

/**
 * Provides a base for repositories that support cached deletes.
 *
 * Base request for deleting an item - only applies to the remote store.
 */
abstract class EntityDeleteRequest<Key : Any, Payload> {

    private val logTagName: String

    /**
     * Create an action that handles a delete on the provided item. Includes a cache freshen after
     * the delete response.
     */
    private fun createDeleteAction(
        entityId: Key,
        payload: Payload
    ): SourceFetchAction<Key> {
        // Order matters: the delete must succeed before the refresh runs. A delete failure
        // propagates and fails the request; only the refresh's failures are swallowed.
        return toRequest<Key> {

            //update the remote through the api.
            this@EntityDeleteRequest.performDelete(entityId, payload)

            //Re-fetch the item from the api; failures are ignored.
            runCatching {
                // Fresh request per delete, run in the default context, so the cache reflects the
                // server state after the delete.
                val refreshRequest = this@EntityDeleteRequest.getDataRepository().createRequest(entityId)
                refreshRequest.useDefaultContext()
                refreshRequest.fetch()
            }
            // The request result is the id that was deleted, not the refreshed entity.
            entityId
        }
    }

    /**
     * Actually deletes on the API
     */
    @Throws(TeamworkHttpException::class, IOException::class)
    protected abstract fun performDelete(entityId: Key, payload: Payload)

    /**
     * The repository to use for cache updates after the delete completes
     */
    protected abstract fun getDataRepository(): RequestFactory<Key, *>

    constructor(entityLogTagName: String) {
        this.logTagName = entityLogTagName
    }

    /**
     * Creates an api request that can be configured and sent off.
     */
    open fun buildDeleteRequest(
        entityId: Key,
        payload: Payload
    ): DataRequest2.CacheRequestBuilder<Key> {

        val request = DataRequest2.CacheRequestBuilder<Key>()
        // Gives each delete a readable context, e.g. tag "task" and id 42 give "delete:task(42)".
        request.setContextName("delete:$logTagName($entityId)")
        request.withCacheModeCheck()
        // The action is only built here; nothing runs against the API until the request is sent.
        request.setSourceAction(this.createDeleteAction(entityId, payload))
        return request
    }
}
