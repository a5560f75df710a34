/*
 * Orders people so the current user comes first, and falls back to ItemNameComparator's compare
 * for every other pair, including two current users.
 */
package com.zalvalin.projects.core.picker.result

import com.zalvalin.projects.core.people.comparator.ItemNameComparator
import com.zalvalin.projects.core.people.ui.PersonUiModel

class PickerItemComparator<T : PersonUiModel> : ItemNameComparator<T>() {

    override fun compare(item1: T, item2: T): Int {
        return when {
            item1.isCurrentUser && !item2.isCurrentUser -> {
                return -1
            }
            !item1.isCurrentUser && item2.isCurrentUser -> {
                return 1
            }
            else -> return super.compare(item1, item2)
        }
    }
}
