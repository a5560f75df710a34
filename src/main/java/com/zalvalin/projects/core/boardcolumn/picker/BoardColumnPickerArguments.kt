/*
 * Parcelable arguments for the board column picker: the current column id, a title that also
 * serves as the picker's parent key, the preselected ids, an optional card id and whether
 * selection is allowed. The selected id list is written as a count followed by that many longs,
 * and the creator rebuilds the object by reading the fields in exactly the order they were
 * written.
 */
package com.zalvalin.projects.core.boardcolumn.picker

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.PickerBaseState

class BoardColumnPickerArguments(val boardColumnId: Long,
                                 private val title: String,
                                 override val selectedIds: List<Long>,
                                 val cardId: Long = -1L,
                                 private val selectable: Boolean = true)
    : PickerBaseState(title, selectedIds) {

    override val parentKey: String
        get() = title

    val isSelectable: Boolean
        get() = selectable

    /**
     * The order here must mirror createFromParcel: column id, title, list size, each id, card id,
     * then the selectable flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(boardColumnId)
            writeString(title)
            writeInt(selectedIds.size)
            for (item in selectedIds) {
                writeLong(item)
            }
            writeLong(cardId)
            // The flag travels as an int, 1 for true and 0 for false, and is read back as true for
            // any nonzero value.
            writeInt(if (selectable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoardColumnPickerArguments> = BoardColumnPickerArgumentsCreator()
    }

    class BoardColumnPickerArgumentsCreator : Parcelable.Creator<BoardColumnPickerArguments> {
        override fun createFromParcel(parcel: Parcel): BoardColumnPickerArguments {
            return parcel.run {
                val boardColumnId = readLong();
                // A null title in the parcel throws here because of the not-null assertion.
                val title = readString()!!
                val size = readInt();
                // The capacity is presized from the stored count; an empty list was written as 0
                // and reads back no ids.
                val list = ArrayList<Long>(size);
                for(i in 0 until size) {
                    list.add(readLong());
                }

                val cardId = readLong()
                val selectable = readInt() != 0
                BoardColumnPickerArguments(boardColumnId, title, list, cardId, selectable)
            }

        }

        override fun newArray(size: Int): Array<BoardColumnPickerArguments?> {
            return arrayOfNulls(size)
        }

    }

}
