/*
 * Holds one desk account: required creation time, localization and permissions, plus nullable
 * login, change and preference fields.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.core.paging.PageSource
import com.zalvalin.launchpad.entity.account.contract.AccountMarker

/**
 * Kept from code shrinking, and Moshi reads and writes it through DeskAccountDataJsonAdapter.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DeskAccountData(
    val createdAt: String,
    val lastLogin: String?,
    val lastChangedOn: String?,
    val localizationSettings: DeskLocalizationSettings,
    val permissions: DeskUserPermissions,
    val preferences: DeskUserPreferences?
) : PageSource, AccountMarker
