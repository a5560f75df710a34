package app.cache.holder

import app.core.paging.PageSource
import app.interactor.params.DataParams

open class EntityDispatcher<Entity : PageSource, Data> :
    DataDispatcher<Data>(),
    DataListener<Entity>,
    TickListener {

    /**
     * Null unless the value from pending.orElseGet is a DataListener, in which case onEntity is silently
     * dropped.
     */
    private val entityListener: DataListener<Entity>?
        get() = pending.orElseGet { null } as? DataListener<Entity>

    override fun onEntity(data: Entity, params: DataParams) {
        entityListener?.onEntity(data, params)
    }

    override fun onTimeout(id: Long) {
        entityListener?.onTimeout(id)
    }
}
