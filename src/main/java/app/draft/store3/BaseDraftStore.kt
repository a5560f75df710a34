package app.draft.store3

import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import draft.DraftRepository
import app.common.ValueSource

/**
 * Base for draft stores of one entity type; subclasses decide how a string key maps to a DraftKey.
 */
internal abstract class BaseDraftStore<T: DraftEntity>(private val draftsRepo: DraftStore, private val entityType: Class<T>): DraftRepository<T> {
    override fun clear() {}

    override fun release() {}

    override fun isDraftSaved(key: String): DataRequest.DataRequestBuilder<Boolean> {
        return draftsRepo.deleteDraft2(toDraftKey(key))
    }

    override fun getDraft(key: String): DataRequest.DataRequestBuilder<ValueSource<T?>> {
        // The key from toDraftKey may be null and is passed on unchanged.
        val draftKey = toDraftKey(key)
        return draftsRepo.getDraft3(draftKey, entityType)
    }

    override fun saveDraft(key: String, entity: T): DataRequest.DataRequestBuilder<Boolean> {
        val draftKey = toDraftKey(key)
        return draftsRepo.saveDraft3(draftKey, entity, entityType)
    }

    /**
     * May return null, and itemId itself may be null.
     */
    abstract fun toDraftKey(itemId: String?): DraftKey?
}
