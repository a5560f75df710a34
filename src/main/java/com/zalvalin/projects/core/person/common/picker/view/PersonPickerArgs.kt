/*
 * Carries a picker's title and four id lists between components as a Parcelable. writeToParcel and
 * ArgsCreator must agree on one field order, and parentKey is simply the title.
 */
package com.zalvalin.projects.core.person.common.picker.view

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.PickerBaseState

open class PersonPickerArgs (
    open val title: String,
    override val selectedIds: List<Long> = emptyList(),
    open val alternativeSelectionIds: List<Long> = emptyList(),
    open val availableIds: List<Long> = emptyList(),
    open val ignoreIds: List<Long> = emptyList()
) : PickerBaseState(title, selectedIds), Parcelable {

    /**
     * Two args with the same title yield the same parentKey.
     */
    override val parentKey: String
        get() = title

    /**
     * The layout is the title, then for each list in the order selected, alternative, available,
     * ignore, an int count followed by that many longs. For example, selected [3, 7] with the
     * other lists empty writes title, 2, 3, 7, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeInt(selectedIds.size)
            selectedIds.forEach { writeLong(it) }
            writeInt(alternativeSelectionIds.size)
            alternativeSelectionIds.forEach { writeLong(it) }
            writeInt(availableIds.size)
            availableIds.forEach { writeLong(it) }
            writeInt(ignoreIds.size)
            ignoreIds.forEach { writeLong(it) }
        }
    }

    class ArgsCreator: Parcelable.Creator<PersonPickerArgs> {
        override fun createFromParcel(`in`: Parcel): PersonPickerArgs {
            // The title is a non-null String when written, and !! restores that type on read.
            val title = `in`.readString()!!
            val selectedCount = `in`.readInt()
            // Each list is presized to its count and filled in the written order. A zero count
            // yields an empty list.
            val selectedIds = ArrayList<Long>(selectedCount).apply {
                repeat(selectedCount) {
                    add(`in`.readLong())
                }
            }
            val alternativeCount = `in`.readInt()
            val alternativeIds = ArrayList<Long>(alternativeCount).apply {
                repeat(alternativeCount) {
                    add(`in`.readLong())
                }
            }
            val availableCount = `in`.readInt()
            val availableIds = ArrayList<Long>(availableCount).apply { repeat(availableCount) {
                add(`in`.readLong())
            } }
            val ignoreCount = `in`.readInt()
            val ignoreIds = ArrayList<Long>(ignoreCount).apply { repeat(ignoreCount) {
                add(`in`.readLong())
            } }

            // The creator always builds the base PersonPickerArgs, whatever the runtime class was
            // when the object was written.
            return PersonPickerArgs(title, selectedIds, alternativeIds, availableIds, ignoreIds)
        }

        override fun newArray(size: Int): Array<PersonPickerArgs?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PersonPickerArgs> = ArgsCreator()
    }
}
