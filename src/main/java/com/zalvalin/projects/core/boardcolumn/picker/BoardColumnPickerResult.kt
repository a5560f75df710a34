/*
 * Parcelable result returned from the board column picker, holding the selected ids, the card they
 * apply to and the column id. It writes the id list as a length prefix plus one long per id, then
 * the card and column ids, and compares by value over all three fields.
 */
package com.zalvalin.projects.core.boardcolumn.picker

import android.os.Parcel
import android.os.Parcelable

class BoardColumnPickerResult(val selectedIds: List<Long>,
                                 val cardId: Long,
                                 val columnId: Long)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is int count, count longs, cardId, then columnId; the creator reads in this order, so
     * both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(selectedIds.size)
            for(id in selectedIds) {
                writeLong(id)
            }
            writeLong(cardId)
            writeLong(columnId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardColumnPickerResult) return false

        // List equality is element by element and depends on order, so the same ids in a different
        // order are not equal.
        if (selectedIds != other.selectedIds) return false
        if (cardId != other.cardId) return false
        if (columnId != other.columnId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31, e.g. an empty list (hash 1), cardId 0 and
        // columnId 0 give (31*1+0)*31+0 = 961.
        var result = selectedIds.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + columnId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoardColumnPickerResult(selectedIds=$selectedIds, cardId=$cardId, columnId=$columnId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoardColumnPickerResult> = BoardColumnPickerResultCreator()
    }

    class BoardColumnPickerResultCreator : Parcelable.Creator<BoardColumnPickerResult> {
        override fun createFromParcel(parcel: Parcel): BoardColumnPickerResult {
            return parcel.run {
                val size = readInt();
                val list = ArrayList<Long>(size);
                for(i in 0 until size) {
                    list.add(readLong());
                }
                val cardId = readLong()
                val columnId = readLong()
                BoardColumnPickerResult(list, cardId, columnId)
            }

        }

        override fun newArray(size: Int): Array<BoardColumnPickerResult?> {
            return arrayOfNulls(size)
        }

    }
}
