/*
 * Wraps the private note's rich text as a profile list item; change tracking compares only the
 * note contents through model equality.
 */
package com.zalvalin.projects.core.person.details.map

import app.observable.isModelEqual
import com.zalvalin.projects.core.content.RichText

class PrivateNoteItem(
    val contents: RichText,
) : ProfileItem(
    itemType = ProfileSection.PrivateNote,
) {

    override fun isTracked(other: Any): Boolean =
        when (other) {
            is PrivateNoteItem -> contents.isModelEqual(other.contents)
            else -> false
        }
}
