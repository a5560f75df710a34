/*
 * Ties each draft and each callback key to an entity id set through setEntityId. The id must be
 * set before any call that builds a draft key.
 */
package app.core.draft.list

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import com.zalvalin.projects.business.entity.base.DraftEntity
import draft.DraftRepository

abstract class IdentifiedDraftPresenter<E : DraftEntity> protected constructor(
        draftEntityRepo: DraftRepository<E>,
        eventManager: BroadcastDispatcher<AppEventType>
)
    : AbstractDraftPresenter<E>(draftEntityRepo, eventManager), DraftListEditor<E> {

    // -1 until an entity id is set
    private var currentEntityId: Long = -1

    open val entityId: Long
        get() = currentEntityId

    /**
     * With entityKey() "task" and id 42 this returns "task-42". With no id set, require throws
     * IllegalArgumentException.
     */
    public override fun draftKey(): String {
        requireEntityId()
        val entityKey = entityKey()
        return "$entityKey-${entityId}"
    }

    override fun setEntityId(entityId: Long) {
        currentEntityId = entityId
    }

    protected open fun requireEntityId() {
        require(entityId != -1L) { "entity id not set" }
    }

    /**
     * Callback keys skip requireEntityId. Before an id is set they end in "-1"; with id 42 this
     * gives "callbacks_delete_draft-42".
     */
    override fun deleteCallbackKey() = DraftKeys.deleteDraftKey + "-$entityId"

    override fun loadCallbackKey() = DraftKeys.loadDraftKey + "-$entityId"

    override fun saveCallbackKey() = DraftKeys.saveDraftKey + "-$entityId"
}
