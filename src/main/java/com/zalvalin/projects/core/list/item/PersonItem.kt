/*
 * Adapts a PersonHandleModel to an observable list item. Its id, company name, name and handle are
 * copied into fields when the item is constructed and exposed through read-only properties. List
 * tracking compares the whole wrapped model with isModelEqual, not just the copied fields.
 */
package com.zalvalin.projects.core.list.item

import app.observable.ObservableModel
import app.observable.isModelEqual
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.badge.model.PersonHandleModel

/**
 * A [PersonHandleModel] model as a list item.
 */
class PersonItem(private val person: PersonHandleModel) : ObservableModel(ITEM_WEIGHT) {

    private val iconResId = ResourceIds.personIcon
    private val personId = person.id
    private val companyName = person.companyName
    private val name = person.name
    /**
     * getHandle() is called once here, and usernameEmail returns this captured value.
     */
    private val email = person.getHandle()

    override fun isTracked(other: Any): Boolean {
        if (other !is PersonItem) return false
        return isModelEqual(person, other.person)
    }

    /* API ============================================== */

    val title: CharSequence get() = companyName
    val username: CharSequence get() = name
    val avatarTint: Int get() = iconResId
    val userId: Long get() = personId
    val usernameEmail: String get() = email

    /* Private ========================================== */

    private companion object {
        const val ITEM_WEIGHT = 100L
    }
}
