/*
 * Base presenter for a single draft entity that saves, loads and deletes it through a
 * DraftRepository, passing each executed request to storeCallback under a callback key. The draft
 * key comes from draftKey(), which defaults to entityKey(). Subclasses can override the draft key
 * and the callback keys to keep drafts separate. Enabling through setEnabled3 starts a load. Save
 * and delete failures are only logged.
 */
package app.core.draft.list

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import com.annimon.stream.Optional
import com.zalvalin.data.repository.request.DataRequest.ErrorCallback
import com.zalvalin.projects.business.entity.base.DraftEntity
import draft.DraftRepository
import timber.log.Timber

abstract class AbstractDraftPresenter<E : DraftEntity> protected constructor(private val draftEntityRepo: DraftRepository<E>,
                                             eventManager: BroadcastDispatcher<AppEventType>)
    : EventAwareCache<Optional<E>, DataCallback<Optional<E>>>(eventManager), DraftListSource<E> {

    protected abstract fun entityKey(): String

    protected open fun saveCallbackKey() = saveDraftKey

    protected open fun loadCallbackKey() = loadDraftKey

    protected open fun deleteCallbackKey() = deleteDraftKey

    /**
     * The draft key is computed once so the request and the failure log refer to the same key.
     */
    override fun saveDraft(draftEntity: E) {
        val draftKey = draftKey()
        val callbackKey = saveCallbackKey()
        storeCallback(callbackKey,
                draftEntityRepo.saveDraft(draftKey, draftEntity)
                        .apply { setErrorCallback(SaveFailureLogger(draftKey, draftEntity)) }
                        .execute())
    }

    /**
     * The parent is updated first, then a load of the current draft is requested under
     * loadCallbackKey().
     */
    override fun setEnabled3(flag: Boolean) {
        super.setEnabled3(flag)
        executeRequestWithFlag(loadDraftRequest(), loadCallbackKey(), true)
    }

    protected open fun loadDraftRequest() = draftEntityRepo.getDraft(draftKey())

    /**
     * Subclasses override this to make the key more specific, for example by adding an entity id.
     */
    protected open fun draftKey() = entityKey()

    override fun deleteDraft(entityId: Boolean) {
        val callbackKey = deleteCallbackKey()
        storeCallback(callbackKey,
                draftEntityRepo.deleteDraft(draftKey())
                        .apply { setErrorCallback(DeleteFailureLogger) }
                        .execute())
    }

    /**
     * Logs at info level with the key and the entity's string form, so the draft that failed to
     * save can be identified.
     */
    private class SaveFailureLogger(
            private val saveKey: String,
            private val entity: DraftEntity) : ErrorCallback {
        override fun onError(e: Exception) {
            Timber.i(e, "Unable to save draft entity for '%s': %s", saveKey, entity)
        }
    }

    /**
     * Base callback keys. IdentifiedDraftPresenter adds the entity id to each of them.
     */
    companion object DraftKeys {
        protected val saveDraftKey = "callbacks_save_draft"
        protected val loadDraftKey = "callbacks_load_draft"
        protected val deleteDraftKey = "callbacks_delete_draft"
    }

    /**
     * Holds no state, so every delete request shares this one instance.
     */
    private object DeleteFailureLogger : ErrorCallback {
        override fun onError(e: Exception) {
            Timber.i(e, "Unable to delete draft entity")
        }
    }
}
