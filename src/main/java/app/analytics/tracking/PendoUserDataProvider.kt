/*
 * Builds the Pendo visitor snapshot from the active projects account. getState reads the Teamwork
 * account, the account data and the name. Only when all three are non-null does it build a visitor
 * map and an installation map; otherwise it returns EmptyState. The visitor map is mutable and is
 * handed to the registered ResultCallback before it is packed into PendoLoggedUserData, so entries
 * the callback adds end up in the returned state.
 */
package app.analytics.tracking

import app.account.prefs.AppFlowDataStore
import app.account2.ProjectsAccountRepository
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsLocalizationSettings
import com.zalvalin.launchpad.entity.account.model.TeamworkUserBaseInfo

/**
 * Provides data for the Pendo tracker.
 */
class PendoUserDataProvider(
    private val activeAccountRepo: ProjectsAccountRepository,
    private val credentialsRepo: AppFlowDataStore
) : StateHolder {

    /**
     * Changed only through setCallback; null means the visitor map is returned without enrichment.
     */
    var visitorListener: ResultCallback? = null
        private set

    override fun setCallback(listener: ResultCallback?) {
        visitorListener = listener
    }

    /**
     * Each repository property is read once into a local, so the null checks and smart casts below
     * apply to that single read.
     */
    override fun getState(): PendoUserState {
        val teamworkAccount = activeAccountRepo.teamworkAccount
        val userData = activeAccountRepo.account
        val name = activeAccountRepo.name
        return if (teamworkAccount != null && userData != null && name != null) {
            val userEmail = buildUserId(teamworkAccount)
            val installationId = getInstallationIdString(teamworkAccount)
            val userProperties = buildUserProperties(userEmail, teamworkAccount, userData)
            // The callback receives the same map instance that is stored in the result, so
            // additions made here, such as the pill and calendar labels from
            // TaskCalendarPropertyEnricher, reach Pendo.
            visitorListener?.onResult(userProperties)
            val installationData = buildInstallationData(installationId, name, teamworkAccount)
            PendoLoggedUserData(userEmail, installationId, userProperties, installationData)
        } else {
            EmptyState
        }
    }

    private fun buildInstallationData(
        installationId: String,
        accountName: String,
        account: TeamworkAccount
    ): Map<String, Any?> {
        // In this map "id" is the installation id as text, "installation_id" is the raw Long, and
        // "installation_code" is the session name.
        val urlForAccount = account.accountConfig.baseEndpointUrl
        return mapOf(
            "id" to installationId,
            "installation_id" to account.installationId,
            "installation_url" to urlForAccount,
            "installation_name" to account.accountConfig.installationName,
            "installation_code" to accountName
        )
    }

    private fun buildUserProperties(
        userId: String,
        account: TeamworkAccount,
        data: ProjectsAccountData
    ): MutableMap<String, Any?> {
        return mutableMapOf(
            "id" to userId,
            "email" to account.userBaseInfo.email,
            "locale" to getLocale(data.localizationSettings),
            "full_name" to getFullName(account.userBaseInfo),
            "user_type" to data.permissions.accountType,
            "site_owner" to data.permissions.isSiteOwner,
            "site_admin" to data.permissions.isAdministrator,
            "add_projects" to data.permissions.canAddProjects(),
            "manage_people" to data.permissions.canManagePeople(),
            "in_owner_company" to account.isUserInOwnerCompany
        )
    }

    /**
     * Joins the installation id and the user id with a hyphen: installation 42 and user 7 give
     * "42-7".
     */
    private fun buildUserId(account: TeamworkAccount): String {
        val installationId = account.installationId
        val userId = account.id
        return buildIdKey(installationId, userId)
    }

    private fun getInstallationIdString(account: TeamworkAccount) = account.installationId.toString()

    private fun buildIdKey(installationId: Long, userId: Long) = "$installationId-$userId"

    /**
     * Missing parts become empty and trim removes the leftover space: a first name "Ann" with no
     * last name gives "Ann", and both missing gives an empty string.
     */
    private fun getFullName(info: TeamworkUserBaseInfo): String {
        val firstName = info.firstName ?: ""
        val lastName = info.lastName ?: ""
        return "$firstName $lastName".trim()
    }

    /**
     * Gives "unknown" when either the settings or their language name is null.
     */
    private fun getLocale(settings: ProjectsLocalizationSettings?): String =
        settings?.languageName ?: "unknown"
}
