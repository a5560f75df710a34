/*
 * Parcelable result of the reaction menu picker, holding the owner id and the chosen menu item id.
 */
package com.zalvalin.projects.core.common.reaction.view

import android.os.Parcel
import android.os.Parcelable

data class ReactionPickerMenuResult(val reactionsOwnerId: Long, val selectedItemId: Int) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(reactionsOwnerId)
        dest.writeInt(selectedItemId)
    }
    
    companion object CREATOR : Parcelable.Creator<ReactionPickerMenuResult> {
        /**
         * Reads in the same order writeToParcel writes, a long then an int. Changing either order
         * breaks the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) { ReactionPickerMenuResult(readLong(), readInt()) }
        override fun newArray(size: Int): Array<ReactionPickerMenuResult?> = arrayOfNulls(size)
    }
}
