/*
 * Builds a PersonUiModel from a Person entity. It reads the locale and the toggle flag from the
 * settings provider at the moment of mapping, so each model keeps the settings that were current
 * when it was built. The nested person data is converted by PersonConverter.
 */
package com.zalvalin.projects.core.message.detail.person

import app.locale.ExtendedContract
import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.converter.PersonConverter

class PersonUiModelConverter(
    private val personConverter: PersonConverter,
    private val settingsProvider: ExtendedContract
) : EntityMapper<Person, PersonUiModel> {

    private fun convertPerson(person: Person): PersonHandleModel = personConverter.map(person)

   /**
    * Title and company come from the entity's profile and company data, and the id is copied
    * unchanged, so the model's id matches the entity's id.
    */
   override fun  map(entity: Person): PersonUiModel {
        return entity.let {
            PersonUiModel(
                id = it.id,
                locale = settingsProvider.getLocale(),
                use24Hour = settingsProvider.isToggled(),
                personInfo = convertPerson(it),
                jobTitle = it.profileData.title,
                companyName = it.companyInfo.name
                )
        }
    }
}
