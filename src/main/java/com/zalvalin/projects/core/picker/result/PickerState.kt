/*
 * Parcelable picker arguments for a group: a group id, a parent type, a title, and selected,
 * available and ignored id lists passed on to PersonPickerArgs, plus an enabled flag. The parcel
 * layout is group id, parent type, title, then three count-prefixed long lists, then the flag as
 * an int, and createFromParcel reads it back in exactly that order.
 */
package com.zalvalin.projects.core.picker.result

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.person.common.picker.view.PersonPickerArgs

open class PickerState(
    open val groupId: Long,
    val parentType: String,
    override val title: String,
    override val selectedIds: List<Long> = emptyList(),
    availableIds: List<Long> = emptyList(),
    ignoreIds: List<Long> = emptyList(),
    override val isEnabled: Boolean = true,
) : PersonPickerArgs(title, selectedIds, availableIds = availableIds, ignoreIds = ignoreIds) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(groupId)
        parcel.writeString(parentType)
        parcel.writeString(title)
        parcel.writeInt(selectedIds.size)
        selectedIds.forEach {
            parcel.writeLong(it)
        }
        // availableIds and ignoreIds are read from PersonPickerArgs, since this constructor only
        // forwards them.
        parcel.writeInt(availableIds.size)
        availableIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(ignoreIds.size)
        ignoreIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(if (isEnabled) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerState> =
            object : Parcelable.Creator<PickerState> {
                override fun createFromParcel(parcel: Parcel): PickerState {
                    val groupId = parcel.readLong()
                    val parentType = parcel.readString()
                    // The third value is the title, which writeToParcel writes at that position.
                    val pKey = parcel.readString()
                    val selectedIds = parcel.readInt()
                    val sIds = ArrayList<Long>(selectedIds)
                    for (i in 0 until selectedIds) {
                        sIds.add(parcel.readLong())
                    }
                    val availableIds = parcel.readInt()
                    val aIds = ArrayList<Long>(availableIds)
                    for (i in 0 until availableIds) {
                        aIds.add(parcel.readLong())
                    }
                    val ignoreIds = parcel.readInt()
                    val iIds = ArrayList<Long>(ignoreIds)
                    for (i in 0 until ignoreIds) {
                        iIds.add(parcel.readLong())
                    }
                    // Any non-zero int restores true; writeToParcel writes only 1 or 0.
                    val isEnabled = parcel.readInt() != 0

                    // The !! calls throw NullPointerException if the parent type or title was
                    // written as null.
                    return PickerState(
                        groupId, parentType!!, pKey!!,
                        sIds, aIds, iIds,
                        isEnabled
                    )
                }

                override fun newArray(size: Int): Array<PickerState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
