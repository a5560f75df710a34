/*
 * Chat account data that turns nullable raw fields into plain answers about role, account type and
 * projects-account status, and also holds the API endpoint URLs.
 */
package com.zalvalin.launchpad.entity.account.application.chat

import app.core.paging.PageSource
import androidx.annotation.Keep
import com.zalvalin.launchpad.entity.account.contract.AccountMarker
import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType

@Keep
data class ChatAccountData(
    @ProjectsAccountType
    val accountType: String?,
    private val hasActiveProjectsAccount: Boolean?,
    private val role: String?,
    val apiEndpoints: ApiEndpoints?
) : PageSource, AccountMarker {

    private companion object {
        @Deprecated("we don't want to assume role")
        const val DEFAULT_ROLE = "guest"
    }

    /**
     * A null role falls back to the default, so isGuestUser() is also true when no role was
     * supplied.
     */
    val userRole: String
        get() = role ?: DEFAULT_ROLE

    /**
     * A missing flag counts as having no active projects account.
     */
    fun hasActiveProjectsAccount(): Boolean = hasActiveProjectsAccount ?: false

    fun isAdmin(): Boolean = userRole == "admin"

    /**
     * Checks accountType, unlike the other checks, which read the role.
     */
    fun isCollaborator(): Boolean = accountType == "collaborator"

    fun isGuestUser(): Boolean = userRole == "guest"

    fun isUser(): Boolean = userRole == "user"

    /**
     * Unlike the outer fields, all three endpoint URLs are non-null.
     */
    @Keep
    data class ApiEndpoints(
        val attachmentUploadUrl: String,
        val avatarUploadsUrl: String,
        val webSocketUrl: String
    )
}
