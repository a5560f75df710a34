/*
 * Holds seven required boolean flags for a desk user's roles and rights, from admin and owner
 * status to adding projects and managing people.
 */
package com.zalvalin.launchpad.entity.account.application.desk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.core.paging.PageSource

@Keep
@JsonClass(generateAdapter = true)
data class DeskUserPermissions(
    val isAdmin: Boolean,
    val isAppOwner: Boolean,
    val isMemberOfOwnerCompany: Boolean,
    val isPartTime: Boolean,
    val isDeskAdmin: Boolean,
    val canAddProjects: Boolean,
    val canManagePeople: Boolean
) : PageSource
