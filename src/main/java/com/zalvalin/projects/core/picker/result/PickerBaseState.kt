/*
 * Parcelable picker state holding a parent key, selected and alternative id lists and an enabled
 * flag. writeToParcel and CREATOR share one field order: the key string, then each list as a count
 * followed by that many longs, then the flag as an int.
 */
package com.zalvalin.projects.core.picker.result

import android.os.Parcel
import android.os.Parcelable

open class PickerBaseState(
    open val parentKey: String? = null,
    open val selectedIds: List<Long> = emptyList(),
    private val alternativeSelectionIds: List<Long> = emptyList(),
    open val isEnabled: Boolean = true,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the format createFromParcel reads back, so changing one requires the same
     * change in the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentKey)
        dest.writeInt(selectedIds.size)
        selectedIds.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(alternativeSelectionIds.size)
        alternativeSelectionIds.forEach {
            dest.writeLong(it)
        }

        // Encoded as 1 for true and 0 for false; the reader treats any non-zero value as true.
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerBaseState> =
            object : Parcelable.Creator<PickerBaseState> {
                override fun createFromParcel(parcel: Parcel): PickerBaseState {
                    val pKey = parcel.readString()
                    // The size prefix sets the list capacity up front; an empty list was written
                    // as 0, so the loop reads nothing and yields an empty list.
                    val selectedIdsSize = parcel.readInt()
                    val sIds = ArrayList<Long>(selectedIdsSize)
                    for (i in 0 until selectedIdsSize) {
                        sIds.add(parcel.readLong())
                    }
                    val alternativeIdsSize = parcel.readInt()
                    val aIds = ArrayList<Long>(alternativeIdsSize)
                    for (i in 0 until alternativeIdsSize) {
                        aIds.add(parcel.readLong())
                    }
                    val isEnabled = parcel.readInt() != 0

                    return PickerBaseState(pKey, sIds, aIds, isEnabled)
                }

                override fun newArray(size: Int): Array<PickerBaseState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
