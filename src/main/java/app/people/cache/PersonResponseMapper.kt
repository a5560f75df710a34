/*
 * Turns one PersonResponse from the people API into the cached Person entity. mapEntity builds
 * each part through its own private helper (basic info, contact details, status and permissions)
 * and passes them, with the response id and companyId, to the Person constructor. The helpers only
 * read the response and share no state, so their order does not matter. Optional text fields go
 * through stringOrNull, while ids, names, the primary email and the status and permission values
 * are copied as they are.
 */
package app.people.cache

import app.network.mapper.ResponseMapper
import app.text.stringOrNull
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.people.detail.AddressInfo
import com.zalvalin.projects.business.entity.people.detail.ContactDetails
import com.zalvalin.projects.business.entity.people.detail.EmailInfo
import com.zalvalin.projects.business.entity.people.detail.PhoneNumberInfo
import com.zalvalin.projects.business.entity.people.detail.ProfileData
import com.zalvalin.projects.business.entity.people.detail.SocialMediaInfo
import com.zalvalin.projects.business.entity.people.detail.UserStatus
import com.zalvalin.projects.data.people.api.response.PersonResponse

class PersonResponseMapper : ResponseMapper<PersonResponse, Person> {

    override fun mapEntity(response: PersonResponse): Person = with(response) {
        val info = toPersonInfo(response)
        val contactDetails = toContactDetails(response)
        // Profile text becomes description and private notes become notes; the handle is derived
        // from the names through Person.buildHandle rather than read from the response.
        val profileData = ProfileData(
            handle = Person.buildHandle(firstName, lastName, false),
            title = title,
            description = profileText,
            notes = privateNotesText,
            contactDetails = contactDetails
        )
        val status = toUserStatus(response)
        // companyId is used twice in the result: as Person's own companyId and inside CompanyInfo
        // together with companyName.
        val companyInfo = CompanyInfo(companyId, companyName)
        val permissions = toUserPermissions(response)
        Person(id, companyId, info, profileData, status, companyInfo, permissions)
    }

    /**
     * The PersonInfo that PersonCacheStore.insertRelated saves separately is built from just these
     * four fields.
     */
    private fun toPersonInfo(response: PersonResponse) = PersonInfo(
        id = response.id,
        firstName = response.firstName,
        lastName = response.lastName,
        avatarUrl = response.avatarUrl
    )

    private fun toContactDetails(response: PersonResponse): ContactDetails {
        val emailInfo = EmailInfo(
            primary = response.emailAddress,
            alt1 = response.emailAlt1?.stringOrNull(),
            alt2 = response.emailAlt2?.stringOrNull(),
            alt3 = response.emailAlt3?.stringOrNull()
        )
        val phoneNumberInfo = PhoneNumberInfo(
            office = response.phoneNumberOffice?.stringOrNull(),
            officeExt = response.phoneNumberOfficeExt?.stringOrNull(),
            mobile = response.phoneNumberMobile?.stringOrNull(),
            home = response.phoneNumberHome?.stringOrNull(),
            fax = response.phoneNumberFax?.stringOrNull()
        )
        // A missing address gives a null AddressInfo rather than one with all fields null, whereas
        // the email, phone and social blocks are always built.
        val addressInfo = response.address?.let { address ->
            AddressInfo(
                line1 = address.line1?.stringOrNull(),
                line2 = address.line2?.stringOrNull(),
                city = address.city?.stringOrNull(),
                state = address.state?.stringOrNull(),
                zipcode = address.zipcode?.stringOrNull(),
                country = address.country?.stringOrNull(),
                countrycode = address.countrycode?.stringOrNull()
            )
        }

        val socialMediaInfo = with(response.social) {
            SocialMediaInfo(
                facebook = facebook?.stringOrNull(),
                twitter = twitter?.stringOrNull(),
                linkedin = linkedin?.stringOrNull(),
                website = website?.stringOrNull()
            )
        }

        return ContactDetails(emailInfo, phoneNumberInfo, addressInfo, socialMediaInfo)
    }

    private fun toUserStatus(response: PersonResponse): UserStatus = with(response) {
        UserStatus.UserStatusBuilder().apply {
            setDeleted(deleted)
            setInvitationStatus(userInvitedStatus)
            setCreatedAt(createdAt)
            setLastActive(lastActive)
            setLastLogin(lastLogin)
            setLastChangedOn(lastChangedOn)
        }.build()
    }

    /**
     * Flags come from two places: calendar, templates, project and people access from the nested
     * response.permissions object; account type, new-project access, administrator, owner company
     * and site owner from top-level response fields.
     */
    private fun toUserPermissions(response: PersonResponse) = UserPermissions.Builder().apply {
        accountType(response.userType)
        canAccessCalendar(response.permissions.canAccessCalendar)
        canAccessTemplates(response.permissions.canAccessTemplates)
        canAddProjects(response.permissions.canAddProjects)
        hasAccessToNewProjects(response.hasAccessToNewProjects)
        canManagePeople(response.permissions.canManagePeople)
        isAdministrator(response.administrator)
        isInOwnerCompany(response.inOwnerCompany)
        isSiteOwner(response.siteOwner)
    }.build()
}
