/*
 * Carries a chat account record: keys, ids, names, URLs, region, admin and product flags, plus
 * optional nested user, settings, counts and company data. Callers can check the required fields
 * with throwOnMissingFields, which throws instead of returning a result. Identity rests on three
 * numeric ids: equals and hashCode read only id, companyId and installationId, so records that
 * differ in any other field still match.
 */
package com.zalvalin.auth.account.application.chat

import androidx.annotation.Keep

import com.zalvalin.data.api.model.Company
import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType

import java.util.Objects

@Keep
data class ChatAccountResponseData(
        val apiKey: String,
        val authkey: String,
        val id: Long,
        val companyId: Long,
        val installationId: Long,
        val avatarUrl: String?,
        val firstName: String,
        val lastName: String,
        val installationName: String?,
        val url: String,
        val baseHref: String,
        val region: String,
        val isAdmin: Boolean,
        val isChatEnabled: Boolean,
        val isDeskEnabled: Boolean,
        val isProjectsEnabled: Boolean,
        @ProjectsAccountType
        val accountType: String,
        val user: TeamworkUserData?,
        val settings: Settings?,
        val counts: NotificationCounts?,
        val company: Company?,
        val ownerCompany: Company?
) {
    fun throwOnMissingFields() {
        when {
            // A zero id counts as absent, and so does a null installationName or user; any one of
            // these throws IllegalStateException, otherwise the call returns normally.
            id == 0L ||
            installationId == 0L ||
            installationName == null ||
            companyId == 0L ||
            user == null -> throw IllegalStateException("ChatAccountResponseData does not include all required fields")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatAccountResponseData || javaClass != other.javaClass) return false
        if (companyId != other.companyId) return false
        if (id != other.id || installationId != other.installationId) return false
        return true
    }

    /**
     * Hashes the same three ids that equals compares, so equal records hash alike.
     */
    override fun hashCode() = Objects.hash(id, companyId, installationId)

    @Keep
    data class TeamworkUserData(
            val email: String,
            val handle: String,
            val title: String
    )

    @Keep
    data class Settings(
            val emailNotifications: String,
            val defaultNotificationNoisiness: String
    )

    @Keep
    data class NotificationCounts(
            val unread: Int,
            val importantUnread: Int
    )
}
