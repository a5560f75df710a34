/*
 * Holds a projects account's JSON fields: creation, login, change and invite timestamps as
 * strings, required permissions, and optional localization settings and preferences.
 */
package com.zalvalin.launchpad.entity.account.application.projects

import androidx.annotation.Keep
import app.core.paging.PageSource
import com.squareup.moshi.JsonClass
import com.zalvalin.launchpad.entity.account.contract.AccountMarker

@JsonClass(generateAdapter = true)
@Keep
data class ProjectsAccountData(
	val createdAt: String,

	val lastLogin: String?,

	val lastChangedOn: String?,

	val invitedDate: String?,

	val localizationSettings: ProjectsLocalizationSettings?,

	val permissions: UserPermissions,

	val preferences: UserPreferences?,
) : PageSource, AccountMarker
