/*
 * Maps a wrapped people list to a SelectedPeopleModel. Only the first three people become UI
 * models, through the subclass's uiMapper, but the full list size is kept as the total.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

import converter.EntityMapper

abstract class AbstractPeopleConverter<P : Any, W : SelectedPeopleListWrapper<P>> : EntityMapper<W, SelectedPeopleModel> {

    // The wrapper's hash code serves as the model id.
    private val W.entityId: Long get() = hashCode().toLong()

    protected abstract val uiMapper: (P) -> SelectedPersonUiModel

    private fun mapToUiModels(list: List<P>, mapper: (P) -> SelectedPersonUiModel): List<SelectedPersonUiModel> {
        return list.take(MAX_SHOWN_PEOPLE).map(mapper)
    }

    override fun map(entity: W): SelectedPeopleModel {
        // Example: five people give three UI models and a total of 5, so missingCount is 2.
        return SelectedPeopleModel(entity.entityId, mapToUiModels(entity.peopleList, uiMapper), entity.peopleList.size)
    }

    companion object {
        private const val MAX_SHOWN_PEOPLE = 3
    }
}
