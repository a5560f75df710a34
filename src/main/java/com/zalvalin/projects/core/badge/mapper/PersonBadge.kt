/*
 * Maps a Person to a PermissionBadgeModel, reading the administrator and site-owner flags from its
 * permissions and the invitation status from its user status.
 */
package com.zalvalin.projects.core.badge.mapper

import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PermissionBadgeModel

fun Person.toBadgeUiModel(): PermissionBadgeModel {
    return PermissionBadgeModel(
        administrator = userPermissions.isAdministrator(),
        invitationStatus = userStatus.invitationStatus,
        siteOwner = userPermissions.isSiteOwner()
    )
}
