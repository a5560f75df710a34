/*
 * Maps a business Person entity to a PersonItemModel for display, reading names and avatar from
 * info, the subtitle from the profile title, the company name, and the owner flag from
 * userPermissions.
 */
package com.zalvalin.projects.core.people.mapping

import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.mapper.toBadgeUiModel

class PersonConverter : EntityMapper<Person, PersonItemModel> {

    override fun map(entity: Person): PersonItemModel {
        return with(entity) {
            PersonItemModel(
                id = id,
                firstName = info.firstName,
                lastName = info.lastName,
                subtitleText = profileData.title,
                handle = handle,
                companyName = companyInfo.name,
                owner = userPermissions.isInOwnerCompany,
                avatarUrl = info.avatarUrl,
                badgeModel = toBadgeUiModel()
            )
        }
    }
}
