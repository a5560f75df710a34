/*
 * Turns a projects account response from the server into two shapes. One is the projects-specific
 * account data: localization, permissions, preferences and dates. The other is the shared account
 * record, built from the installation plus the user, company and permission fields. Both are
 * overrides of the base serializer's conversion hooks, which receive the account data class,
 * parser factory and encoder unchanged.
 */
package app.account.di

import app.auth.launchpad.AccountSerializer
import app.converter.ConverterFactory
import app.converter.Encoder
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.TeamworkAccountBuilder
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsLocalizationSettings
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions
import com.zalvalin.launchpad.entity.account.application.projects.UserPreferences
import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import com.zalvalin.launchpad.entity.account.model.TeamworkAccountConfig
import com.zalvalin.launchpad.entity.account.model.TeamworkAccountPermissions
import com.zalvalin.launchpad.entity.account.model.TeamworkUserBaseInfo
import com.zalvalin.launchpad.entity.account.model.TeamworkUserCompany
import com.zalvalin.projects.business.entity.people.Person
import java.util.Locale

class ProjectsAccountConverter(
    parserFactory: ConverterFactory,
    responseSerializer: Encoder
) : AccountSerializer<ProjectsAccountResponseData, ProjectsAccountData>(
    AccountDataClass.getAccountDataClass(),
    parserFactory,
    responseSerializer
) {
    /**
     * Builds three parts from the response and joins them with the account's four date fields.
     * Only the preferences part may come out null.
     */
    override fun toAccountData(response: ProjectsAccountResponseData): ProjectsAccountData {
        // Copies all eleven localization fields one to one, in the order the settings constructor
        // takes them.
        val localizationSettings = ProjectsLocalizationSettings(
            response.localization.dateFormatId,
            response.localization.dateFormat,
            response.localization.timeFormatId,
            response.localization.timeFormat,
            response.localization.startOnSunday,
            response.localization.language,
            response.localization.languageCode,
            response.localization.timezoneId,
            response.localization.timezone,
            response.localization.timezoneJavaRefCode,
            response.localization.timezoneUTCOffsetMins
        )

        // A missing user type falls back to "account". The other flags are taken as given, some
        // from the response itself and some from its nested permissions object.
        val permissions = UserPermissions.Builder()
            .accountType(response.userType ?: "account")
            .isAdministrator(response.administrator)
            .isSiteOwner(response.siteOwner)
            .isInOwnerCompany(response.inOwnerCompany)
            .canAccessTemplates(response.permissions.canAccessTemplates)
            .hasAccessToNewProjects(response.hasAccessToNewProjects)
            .canAddProjects(response.permissions.canAddProjects)
            .canManagePeople(response.permissions.canManagePeople)
            .canAccessCalendar(response.permissions.canAccessCalendar)
            .build()

        // When the response carries no preferences, appPreferences is null and is passed on as
        // null rather than filled with defaults. When it has them, both sort orders are
        // normalized, for example "asc" becomes "ASC" and a null order becomes "DESC".
        val appPreferences = response.preferences?.let { preferences ->
            UserPreferences(
                normalizeSortOrder(preferences.itemCommentsSortOrder),
                normalizeSortOrder(preferences.messageThreadSort),
                preferences.showOnlyMyEvents
            )
        }

        return ProjectsAccountData(
            response.createdAt,
            response.lastLogin,
            response.lastChangedOn,
            response.userInvitedDate,
            localizationSettings,
            permissions,
            appPreferences
        )
    }

    /**
     * Builds the shared account from four parts. The config part comes from the installation
     * alone, and the permissions part mixes installation and response values.
     */
    override fun toTeamworkAccount(
        installation: Installation,
        response: ProjectsAccountResponseData
    ): TeamworkAccount {
        val accountConfig = TeamworkAccountConfig(
            installation.id,
            installation.name,
            installation.baseEndpointUrl,
            installation.region
        )
        // Chat availability is read from the installation, not the user. The last flag is the
        // inverse of the deleted flag, so a deleted user yields false.
        val accountPermissions = TeamworkAccountPermissions(
            response.administrator,
            installation.isChatEnabled,
            response.hasDeskAccount,
            !response.deleted
        )
        // The handle is built from the first and last name by the person entity's helper. The same
        // names are also stored as separate fields.
        val userBaseInfo = TeamworkUserBaseInfo.Builder()
            .email(response.emailAddress)
            .handle(Person.buildHandle(response.firstName, response.lastName, false))
            .avatarUrl(response.avatarUrl)
            .firstName(response.firstName)
            .lastName(response.lastName)
            .title(response.title)
            .build()
        // The company id is converted with toLong before it is stored.
        val userCompany = TeamworkUserCompany(
            response.companyId.toLong(),
            response.companyName,
            response.inOwnerCompany
        )

        // The account id is converted with toLong like the company id, and the four parts are
        // attached before build.
        return TeamworkAccountBuilder()
            .id(response.id.toLong())
            .accountConfig(accountConfig)
            .accountPermissions(accountPermissions)
            .userBaseInfo(userBaseInfo)
            .userCompany(userCompany)
            .build()
    }

    /**
     * Upper-casing with Locale.US keeps the result independent of the device language, so "desc"
     * always becomes "DESC". Null input falls back to "DESC".
     */
    private fun normalizeSortOrder(itemCommentsSortOrder: String?): String {
        return itemCommentsSortOrder?.uppercase(Locale.US) ?: "DESC"
    }
}
