/*
 * Adapts a DraftStore to the DraftRepository interface for one entity type. Each public call turns
 * its string key into a DraftKey through the subclass's toDraftKey and hands it to the store.
 * Reads and writes also pass the stored Class. clear and clearMemoryCache are empty.
 */
package app.draft.store3

import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import draft.DraftRepository
import com.annimon.stream.Optional

abstract class BaseDraftStore<T: DraftEntity>(private val store: DraftStore, private val type: Class<T>): DraftRepository<T> {
    override fun clear() {}

    override fun clearMemoryCache() {}

    override fun deleteDraft(key: String): DataRequest.DataRequestBuilder<Boolean> {
        return store.deleteDraft(toDraftKey(key))
    }

    override fun getDraft(key: String): DataRequest.DataRequestBuilder<Optional<T>> {
        val draftKey = toDraftKey(key)
        return store.getDraft(draftKey, type)
    }

    override fun saveDraft(key: String, entity: T): DataRequest.DataRequestBuilder<Boolean> {
        val draftKey = toDraftKey(key)
        return store.saveDraft(draftKey, entity, type)
    }

    /**
     * Subclasses define how a plain key maps to a DraftKey, so the same string saved and read back
     * must map to an equal DraftKey.
     */
    abstract fun toDraftKey(key: String): DraftKey
}
