/*
 * Holds one list item made of a sorted list of person icons, plus an index, a size and the string
 * resources for an empty-group placeholder.
 */
package com.zalvalin.projects.core.people.ui

import androidx.annotation.StringRes
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.picker.result.PickerItemComparator

class PeopleGroup(
    people: List<PersonIconUiModel> = emptyList(),
    private val index: Int = 0,
    private val size: Int = 0,
    /** Title and message of the empty group's placeholder. */
    @StringRes val title2Res: Int = 0,
    @StringRes val message2Res: Int = 0
) :
    BaseListItem(-32580L) {
    /**
     * The constructor list is copied with toMutableList, so later changes made through setPeople
     * never touch the caller's list.
     */
    val people: MutableList<PersonIconUiModel> by createCollectionProperty(people.toMutableList())

    /**
     * Two groups count as tracked-equal only when the base check passes and every field matches,
     * including the people entries.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is PeopleGroup) {
            return false
        }
        return super.isTracked(other) && isCollectionEqual(people, other.people) && index == other.index && size == other.size &&
            title2Res == other.title2Res && message2Res == other.message2Res
    }

    override fun isFilterable(): Boolean = false

    /**
     * Returns the size given at construction, which is independent of how many entries people
     * currently holds.
     */
    fun getSize(): Int {
        return size
    }

    fun getIndex(): Int {
        return index
    }

    /**
     * The list is replaced in place rather than reassigned, then sorted with PickerItemComparator;
     * lists given to the constructor are not sorted.
     */
    fun setPeople(newPeople: List<PersonIconUiModel>) {
        people.clear()
        people.addAll(newPeople)
        people.sortWith(PickerItemComparator())
    }

    fun hasPeople(): Boolean {
        return !people.isEmpty()
    }
}
