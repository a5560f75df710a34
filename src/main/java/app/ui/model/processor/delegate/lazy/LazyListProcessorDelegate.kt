/*
 * Treats the lazily created query store as a ListUiModelProcessor for sort and primary. Both
 * processor and queryProcessor resolve to super.queryProcessor, so ProcessorWrapper's forwarding
 * uses this delegate too.
 */
package app.ui.model.processor.delegate.lazy

import app.core.paging.PageSource
import app.observable.Identifiable
import app.ui.model.processor.delegate.ListUiModelProcessor
import entity.repository.ListStore

abstract class LazyListProcessorDelegate<Entity : PageSource, Model : Identifiable> :
        LazyProcessorDelegate<Entity, Model, List<Model>>(),
        ListUiModelProcessor<Entity, Model> {

    override val processor: ListUiModelProcessor<Entity, Model>
        get() = super.queryProcessor as ListUiModelProcessor<Entity, Model>

    override fun sort(comparator: Comparator<in Model>) {
        this.processor.sort(comparator)
    }

    override val queryProcessor: ListUiModelProcessor<Entity, Model>
        get() = processor

    override val primary: ListStore<Entity, Model>
        get() = this.processor.primary
}
