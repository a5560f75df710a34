/*
 * Gives AbstractPeopleConverter its mapping for PersonInfo itself. The name is formatted by
 * PersonNameFormatter and avatarUrl becomes the avatar, with one stateless object serving every
 * call.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

import com.zalvalin.projects.business.entity.people.PersonInfo

class PersonInfoConverter : AbstractPeopleConverter<PersonInfo, SelectedPeopleListWrapper<PersonInfo>>() {
    override val uiMapper: (PersonInfo) -> SelectedPersonUiModel
        get() = PersonInfoUiMapper

    private object PersonInfoUiMapper : Function1<PersonInfo, SelectedPersonUiModel> {
        override fun invoke(it: PersonInfo): SelectedPersonUiModel {
            return SelectedPersonUiModel(PersonNameFormatter.format(it), it.avatarUrl)
        }
    }
}
