/*
 * Groups a person's contact data; only the email info is required, the rest nullable.
 */
package com.zalvalin.projects.business.entity.people.detail

import androidx.annotation.Keep

@Keep
data class ContactDetails(
    val emailInfo: EmailInfo,
    val phoneNumberInfo: PhoneNumberInfo?,
    val addressInfo: AddressInfo?,
    val socialMediaInfo: SocialMediaInfo?
)
