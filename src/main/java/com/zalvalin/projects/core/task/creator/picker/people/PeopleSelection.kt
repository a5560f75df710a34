/*
 * Adds to PersonPickerArgs a project id, a folder id and a list of alternative selection ids, and
 * makes the whole set Parcelable. writeToParcel and createFromParcel must stay in the same order:
 * two longs, the title, then four length-prefixed lists of selected, alternative, available and
 * ignored ids. The superclass receives title, availableIds, ignoreIds and selectedIds in its own
 * differing order.
 */
package com.zalvalin.projects.core.task.creator.picker.people

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.person.common.picker.view.PersonPickerArgs

/**
 * An extension of [PersonPickerArgs] that also carries a project id, a folder id and an alternative selection
 */
open class PeopleSelection(
    open val projectId: Long,
    open val folderId: Long,
    override val title: String,
    override val selectedIds: List<Long> = emptyList(),
    override val alternativeSelectionIds: List<Long> = emptyList(),
    override val availableIds: List<Long> = emptyList(),
    override val ignoreIds: List<Long> = emptyList()
) : PersonPickerArgs(title, availableIds, ignoreIds, selectedIds) {


    /**
     * Nothing here holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.run {
            writeLong(projectId)
            writeLong(folderId)
            // The title is non-null, which lets createFromParcel apply !! to readString.
            writeString(title)
            // each list is written as its size followed by its elements
            writeInt(selectedIds.size)
            // Example: selectedIds [3, 7] writes int 2, then longs 3 and 7; an empty list writes
            // only 0.
            selectedIds.forEach { writeLong(it) }
            writeInt(alternativeSelectionIds.size)
            alternativeSelectionIds.forEach { writeLong(it) }
            writeInt(availableIds.size)
            availableIds.forEach { writeLong(it) }
            writeInt(ignoreIds.size)
            ignoreIds.forEach { writeLong(it) }
        }
    }
    /**
     * Android locates the Parcelable creator through the static field named CREATOR, which naming
     * the companion this way provides.
     */
    companion object CREATOR : Parcelable.Creator<PeopleSelection> {
        override fun createFromParcel(input: Parcel): PeopleSelection {
            return with(input) {
                // Arguments are positional in constructor order, and each List(readInt()) reads a
                // count and then that many longs.
                PeopleSelection(
                    readLong(),
                    readLong(),
                    readString()!!,
                    List(readInt()) { readLong() },
                    List(readInt()) { readLong() },
                    List(readInt()) { readLong() },
                    List(readInt()) { readLong() }
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<PeopleSelection>(size)
    }

}
