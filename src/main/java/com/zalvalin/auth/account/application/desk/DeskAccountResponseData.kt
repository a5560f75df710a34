/*
 * Holds one account record decoded from JSON, covering profile and contact details, permission
 * flags, formatting preferences and session values such as the CSRF token and last authentication
 * time; it has no logic of its own.
 */
package com.zalvalin.auth.account.application.desk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DeskAccountResponseData(
    val id: Long,
    val altEmails: List<String>,
    val bookMeetingLink: String,
    val canAddProjects: Boolean,
    val canManagePeople: Boolean,
    val cellPhone: String,
    val cellPhoneCountry: String,
    val cellPhonePrefix: String,
    val companyId: Long,
    val createdAt: String,
    val dateFormatId: Int,
    val editMethod: String,
    val email: String,
    val firstName: String,
    val gender: String,
    val avatarURL: String,
    val isAdmin: Boolean,
    val isAppOwner: Boolean,
    val isDeskAdmin: Boolean,
    val isMemberOfOwnerCompany: Boolean,
    val isPartTime: Boolean,
    val jobTitle: String,
    val language: String,
    val lastName: String,
    val nickName: String,
    val officePhone: String,
    val officePhoneExt: String,
    val phone: String,
    val reviewer: Boolean,
    val role: String,
    val status: String,
    val timeFormatId: Int,
    val timezoneId: Int,
    val timezoneReference: String,
    val updatedAt: String,
    val useDeskClient: Boolean,
    val visitCount: Int,
    val csrfToken: String,
    val dateLastAuthenticated: Long,
    val isAPIKeySession: Boolean,
    val ticketReplyRedirect: String,
    val version: String,
    val flashMessage: String,
    val flashType: String
)
