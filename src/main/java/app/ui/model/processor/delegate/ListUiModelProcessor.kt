/*
 * Declares the list processor contract, which joins list queries with list-store operations and
 * narrows primary to a ListStore. The nested Wrapper is a builder that keeps the primary store and
 * collects secondaries through the base builder. It then produces a CompositeListUiModelProcessor
 * from them.
 */
package app.ui.model.processor.delegate

import app.core.paging.PageSource
import app.observable.Identifiable
import app.processor.secondary.CompoundProcessor
import entity.repository.ListStore
import entity.repository.Repository
import io.reactivex.annotations.Beta

interface ListUiModelProcessor<Entity : PageSource, Model : Identifiable> :
        ListQueryStore<Entity, Model, List<Model>>,
        ListStore<Entity, Model> {

    override val primary: ListStore<Entity, Model>

    @Beta
    @Suppress("UNCHECKED_CAST")
    class Wrapper<Entity : PageSource, Model : Identifiable>(primaryProcessor: ListStore<in Entity, Model>) :
            CompoundProcessor.BaseBuilder<List<Entity>, List<Model>>(
                    primaryProcessor as Repository<List<Entity>, List<Model>>
            ) {

        private val delegate = primaryProcessor as ListStore<Entity, Model>

        fun withSecondaryProcessors(): ListUiModelProcessor<Entity, Model> {
            val primaryProcessor = primary
            // toList copies the collected secondaries, so later changes to the builder do not
            // reach the processor built here.
            val secondaryProcessors = secondaries.toList()
            return CompositeListUiModelProcessor(
                    primaryProcessor,
                    secondaryProcessors
            )
        }

        // Returns the same store given to the base constructor, typed as a ListStore.
        override val primary: ListStore<Entity, Model>
            get() = delegate

    }
}
