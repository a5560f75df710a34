package com.zalvalin.projects.core.comment.processor

import converter.EntityMapper
import app.core.paging.PageSource
import com.zalvalin.projects.core.mention.people.PersonEntity

/**
 * Extended instance of an entity converter/mapper supporting people
 *
 * @param Entity Source entity type providing additional details necessary for conversion
 * @param UiModel UI model type used for displaying data in the view
 */
abstract class AvailablePeopleConverter<Entity : PageSource, UiModel> : EntityMapper<Entity, UiModel> {

    /**
     * A list of available people
     */
    @Volatile
    var availablePeople: List<PersonEntity> = emptyList()
}
