/*
 * Contact row for an address. Its displayed value is the AddressDetails joined into text by
 * joinedText(marquee). Tracking also requires the wrapped address details to be model-equal to the
 * other item's.
 */
package com.zalvalin.projects.core.contacts.model

import app.observable.isModelEqual
import com.zalvalin.projects.core.person.details.map.AddressDetails

class AddressContactItem(
    val addressInfoUiModel: AddressDetails,
    titleId: Int,
    defaultStringId: Int = 0,
    type: ContactField,
    marquee: Boolean = true
) : ContactItem(
    titleId,
    defaultStringId,
    addressInfoUiModel.joinedText(marquee),
    type,
    marquee
) {

    override fun isTracked(other: Any): Boolean {
        if (other !is AddressContactItem) return false
        return super.isTracked(other) &&
            addressInfoUiModel.isModelEqual(other.addressInfoUiModel)
    }

}
