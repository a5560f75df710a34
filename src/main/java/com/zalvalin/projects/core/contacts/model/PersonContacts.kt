/*
 * Observable model of a person's name row and contact rows; another instance is tracked only with
 * the same id, a model-equal name row and an equal item collection.
 */
package com.zalvalin.projects.core.contacts.model

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.observable.isModelEqual

class PersonContacts(
    id: Long,
    val personName: ContactItem,
    val items: List<ContactItem>
) : ObservableModel(id) {

    override fun isTracked(other: Any): Boolean {
        if (other !is PersonContacts) return false
        return id == other.id &&
            personName.isModelEqual(other.personName) &&
            items.isCollectionEqual(other.items)
    }
}
