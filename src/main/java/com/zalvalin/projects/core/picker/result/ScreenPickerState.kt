/*
 * Picker state for a named screen with a selection limit, serialized with its own layout: parent
 * key, count-prefixed selected ids, limit, then screen name. Its CREATOR reads that layout. Only
 * the parent key and selected ids are passed to PickerBaseState, so the alternative ids and
 * enabled flag keep their defaults.
 */
package com.zalvalin.projects.core.picker.result

import android.os.Parcel
import android.os.Parcelable

open class ScreenPickerState(
    override val parentKey: String?,
    override val selectedIds: List<Long>,
    open val limit: Int,
    open val screenName: String
) : PickerBaseState(parentKey, selectedIds) {

    /**
     * Replaces the base layout entirely rather than extending it, so only this class's CREATOR can
     * read it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentKey)
        dest.writeInt(selectedIds.size)
        selectedIds.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(limit)
        dest.writeString(screenName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenPickerState> =
            object : Parcelable.Creator<ScreenPickerState> {
                override fun createFromParcel(parcel: Parcel): ScreenPickerState {
                    val pKey = parcel.readString()
                    val selectedIdsSize = parcel.readInt()
                    val sIds = ArrayList<Long>(selectedIdsSize)
                    for (i in 0 until selectedIdsSize) {
                        sIds.add(parcel.readLong())
                    }
                    val limit = parcel.readInt()
                    val screenName = parcel.readString()
                    return ScreenPickerState(pKey, sIds, limit, screenName!!)
                }

                override fun newArray(size: Int): Array<ScreenPickerState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
