/*
 * Describes the account record Moshi builds from the person object, with nested types for
 * preferences and permissions. Nullable fields may be absent or null in the JSON, while non-null
 * ones must be present.
 */
package com.zalvalin.auth.account.application.projects

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.auth.account.application.projects.details.ProjectsLocalizationResponse
import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType

/**
 * The generated adapter fails on a missing or null value for any non-nullable field, such as
 * profile or permissions, while nullable fields like preferences become null.
 */
@JsonClass(generateAdapter = true)
@Keep
class ProjectsAccountResponseData(
    val id: Int,
    val userName: String,
    val emailAddress: String,
    val deleted: Boolean,
    val title: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val companyId: Int,
    val companyName: String,
    val createdAt: String,
    val lastLogin: String?,
    val userInvitedDate: String?,
    val lastChangedOn: String?,
    val twoFactorAuthEnabled: Boolean,
    val localization: ProjectsLocalizationResponse,
    val preferences: Preferences?,
    val userInvitedStatus: String?,
    @ProjectsAccountType val userType: String?,
    val administrator: Boolean,
    val siteOwner: Boolean,
    val inOwnerCompany: Boolean,
    val hasAccessToNewProjects: Boolean,
    val hasFeatureUpdates: Boolean,
    val hasDeskAccount: Boolean,
    val permissions: Permissions,
    val profile: String
) {
    @JsonClass(generateAdapter = true)
    @Keep
    class Social(
        val twitter: String,
        val website: String,
        val facebook: String,
        val linkedin: String,
        val googleplus: String
    )

    /**
     * As a data class, two Preferences with equal values compare equal; the sort orders may be
     * null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Preferences(
        val itemCommentsSortOrder: String?,
        val messageThreadSort: String?,
        val showOnlyMyEvents: Boolean
    )

    /**
     * Each flag must appear in the JSON as a boolean, or parsing fails.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    class Permissions(
        val canAddProjects: Boolean,
        val canManagePortfolio: Boolean,
        val canAccessTemplates: Boolean,
        val canManagePeople: Boolean,
        val canAccessPortfolio: Boolean,
        val canAccessCalendar: Boolean
    )
}
