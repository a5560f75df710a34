/*
 * Forwards every CompoundProcessor member to one processor obtained from the subclass's awaitLatch
 * and held in lazyProcessor. unwrapLazy checks that processor before it is stored and rejects one
 * whose primary is a ListStore or a MapStore. The error messages point to the list and map wrapper
 * types instead. Because processor is open, a subclass that overrides it redirects all the
 * forwarding below.
 */
package app.ui.model.processor.base

import app.core.paging.PageSource
import app.observable.Identifiable
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey
import app.property.createLazy
import entity.repository.ListStore
import entity.repository.MapStore
import entity.repository.Repository

abstract class ProcessorWrapper<Entity, Model> : CompoundProcessor<Entity, Model> {

    /**
     * Holds what unwrapLazy returns; processor reads it through value on each forwarded call.
     */
    private val lazyProcessor = createLazy { unwrapLazy() }

    private fun unwrapLazy(): CompoundProcessor<Entity, Model> {
        return awaitLatch().also {
            val primary = it.primary
            // check throws IllegalStateException with this message when primary is a ListStore,
            // and the MapStore check below works the same way.
            check(primary !is ListStore<*, *>) {
                "Must use ListUiModelProcessorWrapper!"
            }

            check(primary !is MapStore<*, *>) {
                "Must use MapUiModelProcessorWrapper!"
            }
        }
    }

    protected abstract fun awaitLatch(): CompoundProcessor<Entity, Model>

    /**
     * LazyListProcessorDelegate overrides this, so its forwarded calls skip lazyProcessor and the
     * store checks in unwrapLazy.
     */
    protected open val processor: CompoundProcessor<Entity, Model>
        get() = lazyProcessor.value

    override val primary
        get() = processor.primary

    override fun resetSecondaries() {
        processor.resetSecondaries()
    }

    override fun getKey(entity: Entity): Long {
        return processor.getKey(entity)
    }

    override fun hasPending(): Boolean {
        return processor.hasPending()
    }

    override fun addLoadListener(loadListener: Repository.LoadListener<Model>?) {
        processor.addLoadListener(loadListener)
    }

    override fun addItemListener(delegate: Repository.ItemListener<Model>) {
        processor.addItemListener(delegate)
    }

    override fun refresh() {
        processor.refresh()
    }

    override fun <SubData> countSecondary(processorKey: ProcessorKey<in SubData>, subData: SubData): Long {
        return processor.countSecondary(processorKey, subData)
    }

    override fun getCurrent(): Model = processor.current

    override fun getCount(): Long = processor.count

    override fun clearSecondary(processorKey: ProcessorKey<*>) {
        processor.clearSecondary(processorKey)
    }

    override fun <ListEntity : PageSource, ListModel : Identifiable> getListProcessor(
            processorKey: ProcessorKey.ListKey<in ListEntity>): ListStore<ListEntity, ListModel> {
        return processor.getListProcessor(processorKey)
    }

    override fun getLatest(): Model {
        return processor.getLatest()
    }

    override fun <SubData> getSecondary(processorKey: ProcessorKey<in SubData>): Repository<SubData, *> {
        return processor.getSecondary(processorKey)
    }

    override fun reset() {
        processor.reset()
    }

    override fun sync() {
        processor.sync()
    }

}
