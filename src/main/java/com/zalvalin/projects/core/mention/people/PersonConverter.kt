/*
 * Maps a business Person to a PersonEntity by copying the id, names, handle, company name and
 * avatar URL.
 */
package com.zalvalin.projects.core.mention.people

import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.Person

class PersonConverter: EntityMapper<Person, PersonEntity> {

    override fun map(entity: Person): PersonEntity = with(entity) {
        PersonEntity(id, info.firstName, info.lastName, profileData.handle, companyInfo.name, info.avatarUrl)
    }
}
