/*
 * Gives AbstractPeopleConverter its mapping for Person. Each person becomes a UI model built from
 * its info, with the name formatted by PersonNameFormatter and the avatar taken from the info's
 * avatarUrl.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

import com.zalvalin.projects.business.entity.people.Person

class PersonConverter : AbstractPeopleConverter<Person, SelectedPeopleListWrapper<Person>>() {
    override val uiMapper: (Person) -> SelectedPersonUiModel
        get() = PersonUiMapper

    private object PersonUiMapper : Function1<Person, SelectedPersonUiModel> {
        override fun invoke(it: Person): SelectedPersonUiModel {
            return SelectedPersonUiModel(PersonNameFormatter.format(it.info), it.info.avatarUrl)
        }
    }
}
