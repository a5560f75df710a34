/*
 * Wraps the profile description's rich text as a list item, and counts two items as the same
 * content only when their texts are model-equal.
 */
package com.zalvalin.projects.core.person.details.map

import app.observable.isModelEqual
import com.zalvalin.projects.core.content.RichText

class DescriptionItem(
    val contents: RichText,
) : ProfileItem(
    itemType = ProfileSection.Description,
) {
    override fun isTracked(other: Any): Boolean =
        when (other) {
            is DescriptionItem -> contents.isModelEqual(other.contents)
            else -> false
        }
}
