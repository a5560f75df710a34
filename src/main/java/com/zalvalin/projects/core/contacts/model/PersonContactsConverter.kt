/*
 * Maps a Person entity into PersonContacts: a required name row plus one row for each present
 * email, phone, address and social field. Each field goes through toContactItem or toAddressItem,
 * which return null for missing data. The nulls are then filtered out, so only filled fields
 * remain, in the fixed order of the list.
 */
package com.zalvalin.projects.core.contacts.model

import converter.EntityMapper
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.detail.AddressInfo
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.person.details.map.AddressDetails
import com.zalvalin.projects.core.util.PeopleTextUtils

class PersonContactsConverter : EntityMapper<Person, PersonContacts> {
    override fun map(entity: Person): PersonContacts {
        val contacts = entity.profileData.contactDetails

        // The !! throws NullPointerException if combineNames returns null, because toContactItem
        // returns null only for a null value.
        val personName = toContactItem(
            StringIds.name,
            PeopleTextUtils.combineNames(entity.info.firstName, entity.info.lastName),
            ContactField.Name
        )!!
        // Rows keep this listing order after filtering; phone and social fields use safe calls
        // because those groups may be null.
        val items =
            listOf(
                toContactItem(StringIds.primaryEmail, contacts.emailInfo.primary, ContactField.PrimaryEmail),
                toContactItem(StringIds.alternativeEmail, contacts.emailInfo.alt1, ContactField.AltEmail1),
                toContactItem(StringIds.alternativeEmail, contacts.emailInfo.alt2, ContactField.AltEmail2),
                toContactItem(StringIds.alternativeEmail, contacts.emailInfo.alt3, ContactField.AltEmail3),
                toContactItem(
                    StringIds.mobilePhone,
                    contacts.phoneNumberInfo?.mobile,
                    ContactField.MobilePhone
                ),
                toContactItem(
                    StringIds.officePhone,
                    contacts.phoneNumberInfo?.office,
                    ContactField.OfficePhone
                ),
                toContactItem(
                    StringIds.homePhone,
                    contacts.phoneNumberInfo?.home,
                    ContactField.HomePhone
                ),
                toContactItem(StringIds.fax, contacts.phoneNumberInfo?.fax, ContactField.Fax),
                toAddressItem(contacts.addressInfo),
                toContactItem(
                    StringIds.twitter,
                    toTwitterHandle(contacts.socialMediaInfo?.twitter),
                    ContactField.Twitter
                ),
                toContactItem(
                    StringIds.linkedin,
                    contacts.socialMediaInfo?.linkedin,
                    ContactField.Linkedin
                ),
                toContactItem(
                    StringIds.facebook,
                    contacts.socialMediaInfo?.facebook,
                    ContactField.Facebook
                ),
                toContactItem(StringIds.website, contacts.socialMediaInfo?.website, ContactField.Website)
            )

        // filterNotNull drops absent fields; if every field is missing, the items list is empty.
        return PersonContacts(
            entity.id,
            personName,
            items.filterNotNull()
        )
    }

    private fun toTwitterHandle(handle: String?): String? {
        // A null or blank handle gives null, so no Twitter row is made; otherwise "abc" becomes
        // "@abc".
        return if (handle.isNullOrBlank()) {
            null
        } else {
            "@$handle"
        }
    }

    private fun toAddressItem(
        address: AddressInfo?
    ): AddressContactItem? {
        return if (address != null) {
            val details = AddressDetails(
                address.line1,
                address.line2,
                address.city,
                address.country,
                address.zipcode
            )
            // A blank address gets no row; a shown address has marquee off and the default string
            // id 0.
            if (!details.isBlank())
                AddressContactItem(
                    details,
                    StringIds.homeAddress,
                    type = ContactField.HomeAddress,
                    marquee = false
                )
            else {
                null
            }
        } else {
            null
        }
    }

    private fun toContactItem(
        titleId: Int,
        value: String?,
        type: ContactField
    ): ContactItem? {
        // Only a null value is skipped; an empty or blank string still produces a row, unlike the
        // Twitter handle.
        return value?.let {
            ContactItem(titleId, value = it, contactType = type)
        }
    }
}
