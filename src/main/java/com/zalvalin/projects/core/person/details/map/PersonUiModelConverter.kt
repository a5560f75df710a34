/*
 * Maps a Person entity into the profile screen model. The header is filled from the person's info,
 * company, profile data and permissions, while the description, private note and contact list come
 * from ProfileDataMapper. The converter only builds the model; the rich text is rendered
 * afterwards in ProfileModelBinder.transform.
 */
package com.zalvalin.projects.core.person.details.map

import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.mapper.toBadgeUiModel

class PersonUiModelConverter : EntityMapper<Person, ProfileUiModel> {

    override fun map(entity: Person): ProfileUiModel {

        // ContactDetailsItem keeps only the first three of these contacts and flags whether more
        // exist.
        val contacts = ProfileDataMapper.contactItems(entity)

        return ProfileUiModel(
            id = entity.id,
            header = HeaderItem(
                firstName = entity.info.firstName,
                lastName = entity.info.lastName,
                jobTitle = entity.profileData.title,
                avatarUrl = entity.info.avatarUrl,
                companyName = entity.companyInfo.name,
                badgeUiModel = entity.toBadgeUiModel(),
                isCollaborator = entity.userPermissions.isCollaborator,
                isContact = entity.userPermissions.isContact,
            ),
            description = ProfileDataMapper.descriptionEntry(entity.profileData),
            contactDetails = ContactDetailsItem(contacts),
            privateNote = ProfileDataMapper.privateNoteEntry(entity.profileData),
        )
    }
}
