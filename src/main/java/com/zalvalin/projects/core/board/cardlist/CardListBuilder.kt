/*
 * Builds the list processor for board cards. CardListAdapter converts and sorts the cards, and a
 * secondary processor backed by PersonCachedSource is attached under the assignees key for Person.
 */
package com.zalvalin.projects.core.board.cardlist

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import app.processor.secondary.listProcessorFor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.people.source.PersonCachedSource

internal class CardListBuilder(
    private val cardListProcessor: CardListAdapter,
    private val peopleProcessor: PersonCachedSource,
) : LazyListProcessorDelegate<BoardCard, CardUiModel>() {

    override fun createDelegate(): ListUiModelProcessor<BoardCard, CardUiModel> {
        val builder = ListUiModelProcessor.Wrapper<BoardCard, CardUiModel>(cardListProcessor)
        // The list type is given, and the other two type arguments are inferred from
        // peopleProcessor.
        val assigneesProcessor = SecondaryProcessorInfo.Builder<List<CardUiModel>, _, _>(peopleProcessor)
        assigneesProcessor.withProcessorKey(assigneesKey)
        assigneesProcessor.withSettings(false, false)
        builder.addProcessor(assigneesProcessor.build())
        return builder.withSecondaryProcessors()
    }

    /**
     * Each call builds a new delegate through createDelegate and does not return a stored one.
     */
    override fun awaitLatch(): CompoundProcessor<List<BoardCard>, List<CardUiModel>> = createDelegate()

    private companion object {
        val assigneesKey = "assignees".listProcessorFor(Person::class)
    }
}
