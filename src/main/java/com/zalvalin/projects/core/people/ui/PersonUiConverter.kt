/*
 * Maps Person entities to PersonUiModel and flags the entity whose id matches the stored
 * current-person id.
 */
package com.zalvalin.projects.core.people.ui

import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.Person

class PersonUiConverter : EntityMapper<Person, PersonUiModel> {
    /**
     * Starts at -1L, so until setCurrentPersonId is called, only a person with id -1 would be
     * flagged as current.
     */
    @Volatile
    private var currentPersonId: Long = -1L
    private fun isCurrentPerson(person: Person): Boolean = person.id == currentPersonId
    fun setCurrentPersonId(id: Long) {
        currentPersonId = id
    }

    /**
     * The subtitle slot receives profileData.title and the labelName slot receives info.avatarUrl;
     * the current-user flag is fixed when the entity is mapped.
     */
    override fun map(entity: Person): PersonUiModel {
        return PersonUiModel(
            entity.id,
            entity.info.firstName,
            entity.info.lastName,
            entity.companyInfo.name,
            entity.userPermissions.isInOwnerCompany,
            entity.profileData.title,
            entity.info.avatarUrl,
            isCurrentPerson(entity),
        )
    }
}
