/*
 * Base row model for one contact field, passed to DetailUiModel with the field as its detail type;
 * tracking matches only another ContactItem and then defers to the parent comparison.
 */
package com.zalvalin.projects.core.contacts.model

import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel

open class ContactItem(
    titleId: Int,
    defaultStringId: Int = 0,
    value: CharSequence?,
    contactType: ContactField,
    marquee: Boolean = true
) : DetailUiModel<ContactField>(
    contactType,
    titleId = titleId,
    value = value,
    defaultStringId = defaultStringId,
    isMarquee = marquee
) {

    override fun isTracked(other: Any): Boolean {
        if (other !is ContactItem) return false
        return super.isTracked(other)
    }

}
