/*
 * Deletes an entity by chaining two requests: it first loads the entity, then runs the delete with
 * caching turned off, and reports the outcome to listeners together with whatever was loaded.
 * Subclasses supply only the load and delete request builders. Both requests use one key and
 * request id derived from the entity id. Each request's execution handle is passed to
 * storeCallback under a request key built from that key and params. Listeners can match a result
 * to its deletion by that request id. A failed load does not stop the delete; it goes ahead with a
 * null entity.
 */
package app.cache.entity

import app.cache.Resource
import app.cache.draft.SendResult
import app.core.NetworkErrors
import app.data.loader.BaseDataLoader
import app.interactor.params.DataParams
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.data.access.common.model.SendDataException

abstract class AbstractEntityDeleter<Identifier, Entity : Any, Args : DeleteArgs, Listener : EntityListener<Identifier, Entity>> :
    BaseDataLoader<Entity, Listener>(), EntityStore<Identifier, Entity, Args, Listener> {

    override fun deleteEntity(entityId: Identifier, deleteArgs: Args) {
        // An id whose hashCode is 42 gives the key "callbacks_key:delete:entity:42", and requestId
        // is the hash of that string, so repeat deletes of the same id reuse the same key and id.
        val key = keyFactory.keyFor(entityId.hashCode().toLong())
        val requestId = key.hashCode().toLong()
        val params = DataParams.FACTORY.create(false, requestId)
        val requestKey = buildRequestKey(key, params)

        // Both load callbacks call this, so the delete always waits until the load settles, found
        // or not.
        fun onGetEntityFinished(entity: Entity?) {
            performDelete(
                DeletedEntityInfo(entityId, entity),
                deleteArgs,
                params,
                key,
                requestId
            )
        }

        val startCallback = createLoadRequest(entityId)
        startCallback.useDefaultContext()
        startCallback.setSimpleSuccessCallback(::onGetEntityFinished)
        startCallback.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(error: Exception) {
                // The entity could not be loaded; delete it anyway
                onGetEntityFinished(null)
            }
        })
        storeCallback(requestKey, startCallback.execute())
    }

    private fun performDelete(
        info: DeletedEntityInfo<Identifier, Entity>,
        deleteArgs: Args,
        params: DataParams,
        key: String,
        requestId: Long
    ) {
        // Built from the same key and params as the load request's key in deleteEntity.
        val requestKey = buildRequestKey(key, params)
        val deleteRequest = createDeleteRequest(info.identifier, deleteArgs)
        deleteRequest.useDefaultContext()
        deleteRequest.setStrategy(DataStrategy.NO_CACHE)
        deleteRequest.setSuccessCallback(object : DataRequest.DataResultCallback<Identifier> {
            override fun onSuccess(identifierResource: Resource<Identifier>) {
                notifyDeleteSucceeded(info, requestId)
            }
        })
        deleteRequest.setErrorCallback(object : DataRequest.ErrorCallback {
            override fun onError(error: Exception) {
                notifyDeleteFailed(error, info, key, requestId)
            }
        })
        storeCallback(requestKey, deleteRequest.execute())
    }

    private fun notifyDeleteFailed(
        error: Exception,
        info: DeletedEntityInfo<Identifier, Entity>,
        key: String,
        requestId: Long
    ) {
        NetworkErrors.logThrowableWithPriority(error, "Unable to delete: '$key'")
        // Network errors become cancelled, a SendDataException keeps its message (an empty string
        // when null), and any other error becomes an unknown error.
        val result: SendResult = if (NetworkErrors.isNetworkException(error)) SendResult.cancelled else if (error is SendDataException) {
            SendResult.RawMessageError(error.message.orEmpty())
        } else SendResult.UnknownError()
        // Failures go to notifyLoadedFrom with the mapped result, while successes go to
        // notifyLoaded without one.
        notifyListeners { listener ->
            listener.notifyLoadedFrom(result, info, requestId)
        }
    }

    private fun notifyDeleteSucceeded(info: DeletedEntityInfo<Identifier, Entity>, requestId: Long) {
        notifyListeners { listener -> listener.notifyLoaded(info, requestId) }
    }

    protected abstract fun createDeleteRequest(
        identifier: Identifier,
        deleteArgs: Args
    ): DataRequest.DataRequestBuilder<Identifier>

    protected abstract fun createLoadRequest(identifier: Identifier): DataRequest.DataRequestBuilder<Entity>

    /**
     * Kept in the companion, so every subclass builds keys with the same prefix.
     */
    private class DeleteKeyFactory {
        fun keyFor(id: Long): String {
            return "callbacks_key:delete:entity:$id"
        }
    }

    companion object {
        private val keyFactory: DeleteKeyFactory = DeleteKeyFactory()
    }
}
