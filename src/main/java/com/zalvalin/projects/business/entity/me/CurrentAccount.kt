/*
 * Combines a signed-in account, its projects permission data and its account info, and derives
 * role checks from the permissions. The entity id comes from the account.
 */
package com.zalvalin.projects.business.entity.me

import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

class CurrentAccount(
        val account: TeamworkAccount,
        val projectsData: ProjectsAccountData,
        private val accountInfo: AccountInfo
) : BusinessIdEntity(account.id) {

    private val isCollaborator: Boolean
        get() = projectsData.permissions.isCollaborator

    private val isInOwnerCompany: Boolean
        get() = projectsData.permissions.isInOwnerCompany

    /**
     * True only for non-collaborators who are in the owner company.
     */
    val isInternalUser: Boolean
        get() = !isCollaborator && isInOwnerCompany

    val isClockInOutEnabled: Boolean
        get() = accountInfo.featureFlags.clockInOutEnabled

    /**
     * Indicates if the user has access to the Calendar.
     */
    val canAccessCalendar: Boolean
        get() = projectsData.permissions.canAccessCalendar() ?: !isCollaborator

    val isProjectManager: Boolean
        get() {
            val permissions = projectsData.permissions
            // A collaborator is never a project manager. Otherwise, owner-company membership,
            // permission to manage people or administrator status is enough.
            return !permissions.isCollaborator &&
                    (permissions.isInOwnerCompany || permissions.canManagePeople() || permissions.isAdministrator)
        }

}
