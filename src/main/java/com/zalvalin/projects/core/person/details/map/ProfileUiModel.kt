/*
 * Holds the whole profile screen as an ordered item list of header, description, contact details
 * and private note, with null sections dropped. Two models count as the same content when their
 * item lists match item by item.
 */
package com.zalvalin.projects.core.person.details.map

import app.observable.ObservableModel
import app.observable.isCollectionEqual

class ProfileUiModel(
    id: Long,
    header: HeaderItem,
    val description: DescriptionItem?,
    contactDetails: ContactDetailsItem,
    val privateNote: PrivateNoteItem?,
) : ObservableModel(id = id) {

    val items: List<ProfileItem> = listOfNotNull(header, description, contactDetails, privateNote)

    override fun isTracked(other: Any): Boolean {
        return when (other) {
            is ProfileUiModel -> items.isCollectionEqual(other.items)
            else -> false
        }
    }
}
