/*
 * Parcelable result carrying selected ids, written as a count followed by one long per id and
 * rebuilt by CREATOR in the same order.
 */
package com.zalvalin.projects.core.picker.result

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.util.getParcelableResult

data class PickerResult(
    val selectedIds: MutableList<Long>
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedIds.size)
        selectedIds.forEach {
            parcel.writeLong(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerResult> =
            object : Parcelable.Creator<PickerResult> {
                override fun createFromParcel(parcel: Parcel): PickerResult {
                    val selectedIdsSize = parcel.readInt()
                    // Capacity comes from the count prefix; for example, ids [7, 9] are written as
                    // 2, 7, 9 and read back into a two-element ArrayList.
                    val ids = ArrayList<Long>(selectedIdsSize)
                    for (i in 0 until selectedIdsSize) {
                        ids.add(parcel.readLong())
                    }
                    return PickerResult(ids)
                }

                override fun newArray(size: Int): Array<PickerResult?> {
                    return arrayOfNulls(size)
                }
            }

		/**
		 * Delegates to getParcelableResult; the type T is chosen by the caller and is not checked
		 * here.
		 */
		fun <T : Parcelable> readParcelable(intent: Intent): T = getParcelableResult<T>(intent)
    }
}
