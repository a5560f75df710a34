/*
 * Flattens a Person into a PersonHandleModel, taking the id from the entity, names and avatar from
 * info, the handle from profileData and the company name from companyInfo.
 */
package com.zalvalin.projects.core.people.converter

import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel

class PersonConverter : EntityMapper<Person, PersonHandleModel> {
    override fun map(entity: Person): PersonHandleModel {
        return PersonHandleModel(
            entity.id,
            entity.info.firstName,
            entity.info.lastName,
            entity.profileData.handle,
            entity.companyInfo.name,
            entity.info.avatarUrl,
        )
    }

}
