/*
 * Parcelable result naming a reaction type for an owner id, together with the isOwn flag.
 */
package com.zalvalin.projects.core.common.reaction.view

import android.os.Parcel
import android.os.Parcelable

data class ReactionPickerResult(
    val reactionsOwnerId: Long,
    val isOwn: Boolean,
    val reactionType: String
) : Parcelable {
	
	override fun describeContents(): Int = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(reactionsOwnerId)
        // The flag is written as an int, 1 or 0, and any nonzero value is read back as true.
        dest.writeInt(if (isOwn) 1 else 0)
        dest.writeString(reactionType)
    }
    
    companion object CREATOR : Parcelable.Creator<ReactionPickerResult> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // readString can return null, and then the !! throws. writeToParcel always writes the
            // non-null reactionType, so a round trip gets past it.
            ReactionPickerResult(readLong(), readInt() != 0, readString()!!)
        }
        
        override fun newArray(size: Int): Array<ReactionPickerResult?> = arrayOfNulls(size)
    }
}
