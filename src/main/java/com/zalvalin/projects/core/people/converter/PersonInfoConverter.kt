/*
 * Copies a PersonInfo's id, first name, last name and avatar URL into a PersonBaseModel in
 * constructor order, with no other transformation.
 */
package com.zalvalin.projects.core.people.converter

import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel

class PersonInfoConverter : EntityMapper<PersonInfo, PersonBaseModel> {
    override fun map(entity: PersonInfo): PersonBaseModel {
        return PersonBaseModel(
            entity.id,
            entity.firstName,
            entity.lastName,
            entity.avatarUrl,
        )
    }
}
