/*
 * Sends, updates or removes items through data requests and tells listeners how each send ended.
 * Each send path builds a request with a success and an error callback, uses the default context
 * and the NO_CACHE strategy, runs it, and stores the returned handle under a key built from the
 * callbacks key and the request params. On success, listeners get updateDraft with the identifier
 * and the request id. The path then runs the save hooks, dispatches the item, or sends a follow-up
 * request. On error, the failure is logged, an optional retry job is kept per identifier in a
 * shared map, and listeners get startDelayed with a mapped SendResult.
 */
package app.cache.draft

import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.draft.identity.Identifiable
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.identity.StateUpdater
import app.cache.draft.listener.DraftItemListener
import app.core.NetworkErrors
import app.core.RxErrors
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder
import com.zalvalin.data.repository.request.DataRequest.DataResultCallback
import com.zalvalin.data.repository.request.DataRequest.ErrorCallback
import com.zalvalin.data.repository.request.DataRequest.SuccessCallback
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.data.access.common.model.SendDataError
import com.zalvalin.projects.data.access.common.model.SendDataException
import io.reactivex.annotations.Beta

/**
 * The main purpose of this class is to abstract the process of sending/removing of some data.
 * Simplest representation of algorithm step-by-step (for particular saved item):
 * - ***beforeDataSaved()*** is called
 * - Pending item(s) updated based on identifier - ***notifyListeners()***
 * - ***afterDataSaved()*** is called
 *
 * @param <Data> Particular item type
 * @param <Listener> Certain listener to execute after notifyListeners()
 */
@Beta
abstract class DataSender<Payload, Identifier, Data : Any, Listener : DraftItemListener<Identifier, Data>> protected constructor(
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Data, Listener>(eventManager), DraftSource<Payload, Identifier, Data, Listener> {

    /**
     * Retry jobs handed to onSendError, at most one per identifier. A newer job for the same
     * identifier resets and replaces the older one, and refresh resets and drops them all.
     */
    private val pendingRequests: MutableMap<Identifier, Identifiable<Identifier>> = HashMap()

    /**
     * Senders that keep no draft of their own (the clock-in, task update and star senders) keep
     * this default, which stores nothing.
     */
    override fun saveDraft(draft: Payload) {}

    /**
     * Success path of sendSimpleDataAsync. The identifier is read from the returned item through
     * idAction. Listeners are told first, and only then is the item dispatched with the same
     * params and tag.
     */
    private fun handleSimpleSuccess(
        idAction: DraftSource.IdExtractor<Identifier, Data>,
        item: Resource<Data>,
        tag: String,
        dataParams: DataParams
    ) {
        notifyListeners { listener: Listener ->
            listener.updateDraft(idAction.extractId(item.get()), dataParams.requestId)
        }
        dispatchDataItem(item, dataParams, tag)
    }

    /**
     * Success path of sendUpdateRequest. After listeners are told, the factory may return null,
     * and then nothing more is sent. Otherwise the follow-up request runs with the same tag and
     * params.
     */
    private fun handleUpdateSuccess(
        identifier: Identifier,
        updateDataAction: DraftSource.RequestFactory<Identifier, Data>,
        tag: String,
        dataParams: DataParams
    ) {
        notifyListeners { listener: Listener ->
            listener.updateDraft(identifier, dataParams.requestId)
        }
        val updateRequest = updateDataAction.createRequest(identifier)
        if (updateRequest != null) {
            executeRequest(updateRequest, tag, dataParams)
        }
    }

    /**
     * Checks run in a fixed order. A network error counts as cancelled even if it is also a
     * SendDataException. A SendDataException goes through mapSendDataError. Anything else takes
     * the editor factory's value, or falls back to UnknownError with no identifier when there is
     * no factory or its value is null.
     */
    private fun resolveException(exc: Exception, editorFactory: DraftSource.EditorFactory?): SendResult {
        return if (RxErrors.isNetworkError(exc)) {
            SendResult.cancelled
        } else if (exc is SendDataException) {
            mapSendDataError(exc.error)
        } else {
            editorFactory?.editor ?: SendResult.UnknownError()
        }
    }

    /**
     * A null job is ignored. Any job already pending for the same id is reset and removed before
     * the new one is stored. The new job is started only after it is in the map, so it is already
     * tracked while it runs.
     */
    private fun registerAndStart(identifiable: Identifiable<Identifier>?) {
        if (identifiable != null) {
            cancelRequest(identifiable.id)
            pendingRequests[identifiable.id] = identifiable
            identifiable()
        }
    }

    private fun cancelRequest(identifier: Identifier) {
        // remove gives null when nothing is pending for this identifier, so no reset happens then.
        pendingRequests.remove(identifier)?.reset()
    }

    private fun cancelAllPending() {
        // Every job is reset before the map is cleared, so none is dropped while still active.
        for ((_, value) in pendingRequests) {
            value.reset()
        }
        pendingRequests.clear()
    }

    override fun refresh() {
        super.refresh()
        // Runs after the base refresh, so pending retry jobs never outlive a refresh.
        cancelAllPending()
    }

    protected open fun afterDataSaved(identifier: Identifier, dataParams: DataParams, callbacksKey: String) {}

    protected open fun beforeDataSaved(identifier: Identifier, dataParams: DataParams, callbacksKey: String) {}

    /**
     * The order is fixed: beforeDataSaved, then the listeners, then afterDataSaved. All three get
     * the identifier taken from the resource and the same params and key.
     */
    fun onDataSaved(data: Resource<Identifier>, dataParams: DataParams, callbacksKey: String) {
        val id = data.get()
        beforeDataSaved(id, dataParams, callbacksKey)
        notifyListeners { listener: Listener ->
            listener.updateDraft(id, dataParams.requestId)
        }
        afterDataSaved(id, dataParams, callbacksKey)
    }

    protected open fun onSendError(
        exception: Exception,
        params: DataParams,
        callbacksKey: String,
        doWhenSuccess: (() -> Unit)?,
        identifiable: Identifiable<Identifier>?,
        editorFactory: DraftSource.EditorFactory?
    ) {
        exception.logSenderException(callbacksKey)
        // The retry job is registered before listeners are told, so it is already pending when
        // startDelayed receives doWhenSuccess.
        registerAndStart(identifiable)
        notifyListeners { listener: Listener ->
            listener.startDelayed(resolveException(exception, editorFactory), params.requestId, doWhenSuccess)
        }
    }

    /**
     * By default the error's message is kept, and a null message becomes an empty string.
     * Subclasses can map specific errors to other results.
     */
    protected open fun mapSendDataError(dataError: SendDataError): SendResult {
        return SendResult.RawMessageError(dataError.message.orEmpty())
    }

    protected fun Exception.logSenderException(logTag: String) {
        // With the tag "note", this logs "Unable to send 'note'".
        val message = String.format("Unable to send '%s'", logTag)
        NetworkErrors.logThrowableWithPriority(this, message)
    }

    /**
     * For requests whose result is only an identifier. Success goes through onDataSaved, so the
     * before and after hooks run. Params are created with true and the given request id.
     */
    protected open fun sendStatefulRequest(
        sendRequestBuilder: DataRequestBuilder<Identifier>,
        doWhenSuccess: () -> Unit,
        identifiable: Identifiable<Identifier>?,
        editorFactory: DraftSource.EditorFactory?,
        requestId: Long,
        callbacksKey: String
    ) {
        val dataParams: DataParams = DataParams.FACTORY.create(true, requestId)
        val fullTag = buildRequestKey(callbacksKey, dataParams)
        sendRequestBuilder.setSuccessCallback(object : DataResultCallback<Identifier> {
            override fun onSuccess(data: Resource<Identifier>) {
                onDataSaved(data, dataParams, callbacksKey)
            }
        })
        sendRequestBuilder.setErrorCallback(object : ErrorCallback {
            override fun onError(e: Exception) {
                onSendError(e, dataParams, callbacksKey, doWhenSuccess, identifiable, editorFactory)
            }
        })
        sendRequestBuilder.useDefaultContext()
        sendRequestBuilder.setStrategy(DataStrategy.NO_CACHE)
        // The handle returned by execute is kept under the full key, which joins the callbacks key
        // with these params.
        storeCallback(fullTag, sendRequestBuilder.execute())
    }

    protected open fun <State> removeDataAsync(
        identifier: Identifier,
        requestId: Long,
        callbacksKey: String,
        dataRequestProvider: () -> DataRequestBuilder<Identifier>,
        actionDelegate: StateUpdater<Identifier, Data, State>,
        changeStateAction: RevertableStateAction<Identifier, State>,
        editorFactory: DraftSource.EditorFactory? = null
    ) {
        // The state change runs through the StateUpdater. It calls back with the success action
        // and an optional retry job. Only then is a fresh builder taken from the provider and
        // sent.
        actionDelegate.runChangeStateAction(identifier, changeStateAction) { doWhenSuccess: () -> Unit, identifiable: Identifiable<Identifier>? ->
            sendStatefulRequest(
                dataRequestProvider(), doWhenSuccess, identifiable, editorFactory,
                requestId, callbacksKey
            )
        }
    }

    protected open fun sendUpdateRequest(
        request: DataRequestBuilder<Identifier>,
        loaderSource: DraftSource.RequestFactory<Identifier, Data>,
        retryAction: (() -> Unit)?,
        sendTokenJob: Identifiable<Identifier>?,
        provider: DraftSource.EditorFactory? = null,
        taskId: Long,
        changeProperty: String
    ) {
        // taskId serves as the request id, and changeProperty serves as the callbacks key, the log
        // tag and the dispatch tag.
        val dataParams: DataParams = DataParams.FACTORY.create(true, taskId)
        val fullTag = buildRequestKey(changeProperty, dataParams)
        // This success callback receives only the identifier, not a Resource. Any follow-up
        // request comes from loaderSource.
        request.setSimpleSuccessCallback(object : SuccessCallback<Identifier> {
            override fun onSuccess(identifier: Identifier) {
                handleUpdateSuccess(identifier, loaderSource, changeProperty, dataParams)
            }
        })
        request.setErrorCallback(object : ErrorCallback {
            override fun onError(e: Exception) {
                onSendError(e, dataParams, changeProperty, retryAction, sendTokenJob, provider)
            }
        })
        request.useDefaultContext()
        request.setStrategy(DataStrategy.NO_CACHE)
        storeCallback(fullTag, request.execute())
    }

    /**
     * Like sendStatefulRequest, but the result is a full item, and its identifier is read from it
     * with identifierAction.
     */
    protected open fun sendSimpleDataAsync(
        sendRequestBuilder: DataRequestBuilder<Data>,
        identifierAction: DraftSource.IdExtractor<Identifier, Data>,
        doWhenSuccess: (() -> Unit)?,
        identifiable: Identifiable<Identifier>?,
        editorFactory: DraftSource.EditorFactory? = null,
        requestId: Long,
        callbacksKey: String
    ) {
        val dataParams: DataParams = DataParams.FACTORY.create(true, requestId)
        val fullTag = buildRequestKey(callbacksKey, dataParams)
        sendRequestBuilder.setSuccessCallback(object : DataResultCallback<Data> {
            override fun onSuccess(data: Resource<Data>) {
                handleSimpleSuccess(identifierAction, data, callbacksKey, dataParams)
            }
        })
        sendRequestBuilder.setErrorCallback(object : ErrorCallback {
            override fun onError(e: Exception) {
                onSendError(e, dataParams, callbacksKey, doWhenSuccess, identifiable, editorFactory)
            }
        })
        sendRequestBuilder.useDefaultContext()
        sendRequestBuilder.setStrategy(DataStrategy.NO_CACHE)
        storeCallback(fullTag, sendRequestBuilder.execute())
    }

    /**
     * Update version of removeDataAsync. Listeners hear about the identifier that was changed
     * rather than one read from the response.
     */
    protected open fun <State> sendUpdateDataAsync(
        identifier: Identifier,
        requestId: Long,
        callbacksKey: String,
        dataRequestProvider: () -> DataRequestBuilder<Data>,
        actionDelegate: StateUpdater<Identifier, Data, State>,
        changeStateAction: RevertableStateAction<Identifier, State>,
        editorFactory: DraftSource.EditorFactory? = null
    ) {
        actionDelegate.runChangeStateAction(identifier, changeStateAction) { doWhenSuccess: () -> Unit, identifiable: Identifiable<Identifier>? ->
            sendSimpleDataAsync(
                dataRequestProvider(), object : DraftSource.IdExtractor<Identifier, Data> {
                    // Ignores the returned item and always gives the identifier passed to
                    // sendUpdateDataAsync.
                    override fun extractId(it: Data): Identifier {
                        return identifier
                    }
                }, doWhenSuccess, identifiable, editorFactory, requestId, callbacksKey
            )
        }
    }
}
