/*
 * Creates the query store once through the subclass's createDelegate and uses it for findById and
 * markSynced. awaitLatch hands the same store to ProcessorWrapper as its forwarding target.
 */
package app.ui.model.processor.delegate.lazy

import app.processor.secondary.CompoundProcessor
import app.core.paging.PageSource
import app.observable.Identifiable
import app.property.createLazy
import app.ui.model.processor.base.ProcessorWrapper
import app.ui.model.processor.delegate.ListQueryStore

abstract class LazyProcessorDelegate<Entity : PageSource, Model : Identifiable, ResultType> :
        ProcessorWrapper<List<Entity>, ResultType>(),
        ListQueryStore<Entity, Model, ResultType> {

    /**
     * Holds the result of createDelegate, and queryProcessor reads it unless a subclass overrides
     * that property.
     */
    private val lazyDelegate = createLazy { createDelegate() }

    protected open val queryProcessor: ListQueryStore<Entity, Model, ResultType>
        get() = lazyDelegate.value

    protected abstract fun createDelegate(): ListQueryStore<Entity, Model, ResultType>

    /**
     * The query processor is the compound processor the wrapper forwards to.
     */
    override fun awaitLatch(): CompoundProcessor<List<Entity>, ResultType> = queryProcessor

    override fun findById(id: Long): Model = queryProcessor.findById(id)

    override fun markSynced(entityId: Long, synced: Boolean): Long =
            queryProcessor.markSynced(entityId, synced)

}
