/*
 * Adapts a list store to ChainedProcessor by casting it to a repository of whole entity and model
 * lists, so the chain can run its secondary processors over it. sort, markSynced and findById go
 * straight to the store.
 */
package app.ui.model.processor.delegate

import app.core.paging.PageSource
import app.observable.Identifiable
import app.processor.secondary.ChainedProcessor
import app.processor.secondary.SecondaryProcessorInfo
import entity.repository.ListStore
import entity.repository.Repository

/**
 * The casts are unchecked, and the in-projected store is treated as accepting exactly Entity.
 */
@Suppress("UNCHECKED_CAST")
internal class CompositeListUiModelProcessor<Entity : PageSource, Model : Identifiable>(
        delegateProcessor: ListStore<in Entity, Model>,
        secondaryProcessors: List<SecondaryProcessorInfo<*, *, *>>
) : ChainedProcessor<List<Entity>, List<Model>>(
        delegateProcessor as Repository<List<Entity>, List<Model>>,
        secondaryProcessors
), ListUiModelProcessor<Entity, Model> {
    /**
     * This is the same object that was passed to the superclass, kept with its list-store type so
     * that delegate and primary can expose it.
     */
    private val listDelegate: ListStore<Entity, Model> = delegateProcessor as ListStore<Entity, Model>

    override val delegate: ListStore<Entity, Model>
        get() = this.listDelegate


    override val primary: ListStore<Entity, Model>
        get() = delegate

    override fun sort(comparator: Comparator<in Model>) {
        this.primary.sort(comparator)
    }

    override fun markSynced(entityId: Long, synced: Boolean): Long {
        return this.primary.markSynced(entityId, synced)
    }

    override fun findById(id: Long): Model {
        return this.primary.findById(id)
    }

}
