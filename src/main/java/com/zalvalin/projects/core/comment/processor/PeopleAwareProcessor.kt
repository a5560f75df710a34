package com.zalvalin.projects.core.comment.processor

import app.processor.reactive.ReactiveProcessor
import app.core.paging.PageSource
import com.zalvalin.projects.core.callback.state.CommentUiModel
import com.zalvalin.projects.core.mention.people.PersonEntity

/**
 * Abstract implementation of the reactive processor
 *
 * @param Entity Source entity type providing additional details necessary for conversion
 * @param Model UI model type used for displaying data in the view
 */
abstract class PeopleAwareProcessor<Entity : PageSource, Model : CommentUiModel>(
        private val entityConverter: AvailablePeopleConverter<Entity, Model>
) : ReactiveProcessor<Entity, Model>(entityConverter) {

    /**
     * Updates the list of available people
     * Updates both the current model and the converter used for subsequent models
     *
     * @param availablePeople A list of people
     */
    fun updateAvailablePeople(availablePeople: List<PersonEntity>) {

        // update current list with the latest list
        current?.mentionsPeople = availablePeople

        // update source converter to subsequent comments
        entityConverter.availablePeople = availablePeople
    }
}
