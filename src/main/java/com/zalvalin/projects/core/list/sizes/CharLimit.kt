/*
 * Sorts a status text into one of four CharLimit subclasses by how many characters remain under
 * Status.MAX_BODY_LENGTH; each result carries a length and that remaining count.
 */
package com.zalvalin.projects.core.list.sizes

import com.zalvalin.projects.business.entity.status.Status

abstract class CharLimit(val length: Int, val remaining: Int) {

    companion object {

        // Picks the variant by how many of the 160 allowed characters are left
        fun create(value: String?): CharLimit {
            val remaining = Status.MAX_BODY_LENGTH - (value?.length ?: 0)

            // Checks run from the top, so null or empty text always gives Default, and a text one
            // character over the limit (remaining -1) gives Small before the Large branch is
            // reached.
            return when {
                remaining == Status.MAX_BODY_LENGTH -> SizedListItemDefault()
                remaining < 0 -> SizedListItemSmall(remaining)
                remaining < 20 -> SizedListItemLarge(remaining)
                else -> SizedListItemMedium(remaining)
            }
        }
    }
}
