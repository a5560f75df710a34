/*
 * Models the JSON body of a person record as immutable Kotlin classes that Moshi decodes through
 * generated adapters. Wrapper matches a body whose person key holds the record, and the nested
 * Address, Permissions and Social classes decode the nested objects inside it. Non-null properties
 * with no defaults must be present and non-null in the JSON, or the generated adapter fails the
 * whole parse.
 */
package com.zalvalin.projects.data.people.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType

/**
 * Keep stops shrinking from removing or renaming the class, which the generated adapter is paired
 * with by name. Timestamps such as createdAt and lastLogin stay raw strings, with no date decoding
 * in this class.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PersonResponse(
    val id: Long,
    val title: String,
    val userName: String?,
    val emailAddress: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val companyId: Long,
    val companyName: String,
    val inOwnerCompany: Boolean,
    val deleted: Boolean,
    @ProjectsAccountType val userType: String,
    val userInvitedStatus: String,
    val administrator: Boolean,
    val siteOwner: Boolean,
    val hasAccessToNewProjects: Boolean,
    val permissions: Permissions,
    val createdAt: String,
    val lastActive: String?,
    val lastLogin: String?,
    val lastChangedOn: String?,
    val loginCount: Int?,
    val privateNotesText: String?,
    val projects: List<Long>?,
    val addressCountry: String?,
    val twitter: String?,
    val useShorthandDurations: Boolean,
    val profile: String?,
    val profileText: String?,
    val phoneNumberOffice: String?,
    val phoneNumberOfficeExt: String?,
    val phoneNumberMobile: String?,
    val imService: String?,
    val imHandle: String?,
    val addressZip: String?,
    val phoneNumberFax: String?,
    val addressCity: String?,
    val phoneNumberHome: String?,
    val addressState: String?,
    val notes: String?,
    val address: Address?,
    val addressLine2: String?,
    val addressLine1: String?,
    val textFormat: String,
    val emailAlt1: String?,
    val emailAlt2: String?,
    val emailAlt3: String?,
    val social: Social
) {

    // Unwraps a response shaped like an object with a single person key; a missing or null person
    // value fails decoding.
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val person: PersonResponse
    )

    // Every field is nullable, so a partly filled address decodes without error.
    @Keep
    @JsonClass(generateAdapter = true)
    data class Address(
        val line1: String?,
        val line2: String?,
        val city: String?,
        val state: String?,
        val zipcode: String?,
        val country: String?,
        val countrycode: String?
    )

    // All four flags are required booleans, so an absent flag fails the parse instead of
    // defaulting to false.
    @Keep
    @JsonClass(generateAdapter = true)
    data class Permissions(
        val canManagePeople: Boolean,
        val canAddProjects: Boolean,
        val canAccessTemplates: Boolean,
        val canAccessCalendar: Boolean
    )

    // Each part is nullable, so any missing part decodes as null.
    @Keep
    @JsonClass(generateAdapter = true)
    data class PhoneNumberMobileParts(
        val countryCode: String?,
        val prefix: String?,
        val phone: String?
    )

    // Each link is nullable, but the social object itself must be present because the parent's
    // social property is non-null.
    @Keep
    @JsonClass(generateAdapter = true)
    data class Social(
        val twitter: String?,
        val facebook: String?,
        val linkedin: String?,
        val website: String?
    )
}
