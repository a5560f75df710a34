package com.zalvalin.projects.core.person.details.map

import app.observable.isCollectionEqual
import com.zalvalin.projects.core.contacts.model.ContactItem

class ContactDetailsItem(
    allDetails: List<ContactItem>
) : ProfileSectionItem(
    itemType = ProfileSection.ContactDetails,
) {

    // at most three entries are shown
    val details = allDetails.take(3)
    /**
     * True only with four or more contacts; five contacts give three details and true.
     */
    val hasMoreDetails = allDetails.size > 3

    /**
     * hasMoreDetails is compared along with the first three details.
     */
    override fun isTracked(other: Any): Boolean =
        when (other) {
            is ContactDetailsItem ->  details.isCollectionEqual(other.details) &&
                hasMoreDetails == other.hasMoreDetails
            else -> false
        }
}
