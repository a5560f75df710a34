/*
 * Holds the draft being edited, keeps it in step with a draft list source, and sends it out as an
 * update request. Drafts stored in the source arrive through DraftCallbacks into onDraftUpdated,
 * which replaces currentDraft. Each assignment to currentDraft pushes a fresh read-only state to
 * the listeners. loadDraft sends the draft. When that request finally succeeds, the draft is reset
 * and deleted from the source. isPending is set when a send starts and cleared by an update, a
 * delete or a send error, and DraftErrorHandler links attachment uploads to that flag.
 */
package app.cache.draft

import app.broadcast.BroadcastDispatcher
import app.cache.draft.identity.Identifiable
import app.cache.draft.listener.DraftListener
import app.core.draft.list.DraftListSource
import app.draft2.AsyncDraftEntity
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.upload.attachment.BaseAttachmentUploader
import com.annimon.stream.Optional
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.base.DraftEntity
import io.reactivex.annotations.Beta
import kotlin.properties.Delegates

@Beta
public abstract class DraftPresenter<
    EntityData : DraftEntity,
    Identifier,
    Data : Any,
    Listener : DraftListener<EntityData, Identifier, Data>>(
    private val draftInteractor: DraftListSource<EntityData>,
    eventManager: BroadcastDispatcher<AppEventType>
) :
    DataSender<EntityData, Identifier, Data, Listener>(eventManager),
    DraftStore<EntityData, Identifier, Data, Listener> {

    override fun getDraft(): EntityData = currentDraft
    private var isPending = false

    override fun onInitialized() {
        attachInteractor(draftInteractor, createCallbacks())
    }

    protected open fun createCallbacks(): DraftCallbacks =
        DraftCallbacks()

    override fun setEnabled(enabled: kotlin.Boolean) {
        super.setEnabled(enabled)

        draftInteractor.setEnabled(enabled)
    }

    /**
     * Delegates.observable runs the callback on every assignment, including one that stores an
     * equal value, so listeners get setReadOnly(hasDraft()) each time.
     */
    protected var currentDraft: EntityData by Delegates.observable(createEmptyDraft()) { _, _, _ ->
        notifyListenersOfChange()
    }

    override fun clearDraft() {
        // This resends the current draft rather than emptying it. The draft is emptied later, in
        // refreshDraft, after the request's final success.
        loadDraft(currentDraft)
    }

    fun isPendingState(): kotlin.Boolean {
        return isPending
    }

    fun setPending(value: kotlin.Boolean) {
        isPending = value
    }

    private fun hasAsyncDraftActions() =
        currentDraft is AsyncDraftEntity && (currentDraft as AsyncDraftEntity).hasAsyncActions()

    open fun loadDraft(payload: EntityData) {
        isPending = true

        // The check looks at the current draft, not at payload. When that draft has async actions,
        // nothing is sent and isPending stays true. onUnsupportedLoad, which throws unless
        // overridden, runs only if shouldReloadOnError returns true, so a subclass that enables
        // one must override the other.
        if (hasAsyncDraftActions()) {
            if (shouldReloadOnError()) {
                onUnsupportedLoad()
            }
            return
        }

        val key = draftKey(payload)

        val request = buildSaveRequest(payload)

        request.setFinalSuccessAction { _, _ ->
            refreshDraft()
        }

        // getEntityRequest is passed as a function reference. The draft key and the callback key
        // derived from it identify this send, and the same derivation is reused when an upload
        // failure is routed back.
        sendUpdateRequest(request, ::getEntityRequest, null, null, null, key, callbackKeyOf(key))
    }

    protected open fun draftKey(payload: EntityData): kotlin.Long {
        // Equal drafts give equal keys, but unequal drafts can share a hash and so a key.
        return payload.hashCode().toLong()
    }

    protected open fun onUnsupportedLoad() {
        throw UnsupportedOperationException("This method should be overridden")
    }

    protected open fun shouldReloadOnError(): kotlin.Boolean {
        return false
    }

    protected abstract fun callbackKeyOf(draftKey: kotlin.Long): String

    open fun onDraftStateChanged(isPending: kotlin.Boolean) {}

    protected open fun onDraftLoaded(listener: Listener, draftEntity: EntityData) {
        listener.showDraft(draftEntity)
    }

    override fun hasDraft(): kotlin.Boolean = currentDraft.canSave()

    private fun refreshDraft() {
        deleteDraft(false)
    }

    override fun deleteDraft(dismiss: kotlin.Boolean) {
        // The order is: clear pending, reset the draft (which notifies listeners), then delete
        // from the source. onDraftDismissed fires only when dismiss is true.
        isPending = false
        currentDraft = createEmptyDraft()
        draftInteractor.deleteDraft(dismiss)

        if (dismiss) {
            notifyListeners { it.onDraftDismissed() }
        }
    }

    protected abstract fun createEmptyDraft(): EntityData
    protected abstract fun buildSaveRequest(requestEntity: EntityData): DataRequest.DataRequestBuilder<Identifier>

    protected abstract fun getEntityRequest(entityId: Identifier): DataRequest.DataRequestBuilder<Data>?

    override fun saveDraft(draftEntity: EntityData) {
        draftInteractor.saveDraft(draftEntity)
    }

    protected open fun onDraftUpdated(draftEntity: EntityData) {
        // If the source emits the same draft again, pending is not cleared and listeners are not
        // notified again.
        if (currentDraft == draftEntity) {
            return
        }

        isPending = false
        currentDraft = draftEntity

        onDraftStateChanged(false)
        // The assignment above has already sent setReadOnly, so listeners receive showDraft after
        // it.
        notifyListeners { onDraftLoaded(it, draftEntity) }
    }

    protected open fun notifyListenersOfChange() {
        notifyListeners { it.setReadOnly(hasDraft()) }
    }

    override fun onSendError(
        exception: Exception,
        params: DataParams,
        callbacksKey: String,
        onComplete: (() -> Unit)?,
        data: Identifiable<Identifier>?,
        contextFactory: DraftSource.EditorFactory?
    ) {
        // Pending is cleared and the read-only state refreshed before the base class handles the
        // error.
        isPending = false
        notifyListenersOfChange()

        super.onSendError(exception, params, callbacksKey, onComplete, data, contextFactory)
    }

    public open inner class DraftCallbacks : DataCallback<Optional<EntityData>> {
        override fun onData(data: Optional<EntityData>, params: DataParams) {
            data.ifPresent { draftEntity -> onDraftUpdated(draftEntity) }
        }

        override fun showErrorWithParams(silent: kotlin.Boolean, params: DataParams) {
        }
    }

    /**
     * Upload callbacks drive the draft: a start clears pending, completion resends the current
     * draft through clearDraft, and isProjectUpload reports the pending flag.
     */
    public abstract inner class DraftErrorHandler : BaseAttachmentUploader() {
        override fun onUploadStarted() {
            super.onUploadStarted()

            setPending(false)
        }

        override fun onUploadComplete() {
            clearDraft()
        }

        override fun isProjectUpload() = isPendingState()

        override fun enqueueTransfer(error: SendResult, key: Long, onComplete: () -> Unit) {
            // Same callback key as the one used when the draft was sent
            val secondKey = callbackKeyOf(key)

            // The params are non-silent and carry the draft key, so the failure is reported
            // against that send.
            val params = DataParams.FACTORY.create(false, key)

            // The exception records whether the transfer was cancelled.
            val exception = InteractorDataLoadException(error.isCancelled(), params)

            onSendError(exception, params, secondKey, onComplete, null, null)
        }
    }
}
