/*
 * Carries the reaction picker's launch arguments through an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and ArgumentsCreator reads them back in that same order. The id
 * list goes out as a count followed by each long. The secondary constructor starts with no title
 * and no selected ids.
 */
package com.zalvalin.projects.core.common.reaction.picker

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.ScreenPickerState

data class ReactionMenuPickerArguments(
  val title: String?,
  override val selectedIds: List<Long>,
  val menuId: Int,
  val reactionsOwnerId: Long,
  val reactionsEnabled: Boolean,
  val selectedReaction: String?,
  override val screenName: String
) : ScreenPickerState(title, selectedIds, menuId, screenName) {

  constructor(
    menuId: Int,
    reactionsOwnerId: Long,
    reactionsEnabled: Boolean,
    selectedReaction: String?,
    screenName: String
  ) : this(null, emptyList(), menuId, reactionsOwnerId, reactionsEnabled, selectedReaction, screenName)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeInt(selectedIds.size)
    for (selectedId in selectedIds) {
      parcel.writeLong(selectedId)
    }
    parcel.writeInt(menuId)
    parcel.writeLong(reactionsOwnerId)
    // The flag is written as 1 or 0, and any non-zero int reads back as true.
    parcel.writeInt(if (reactionsEnabled) 1 else 0)
    parcel.writeString(selectedReaction)
    parcel.writeString(screenName)
  }

  class ArgumentsCreator : Parcelable.Creator<ReactionMenuPickerArguments> {
    /**
     * The reads must match writeToParcel exactly. One changed or missing read shifts every later
     * field.
     */
    override fun createFromParcel(parcel: Parcel): ReactionMenuPickerArguments {
      val target = parcel.readString()
      val size = parcel.readInt()
      // For example, a size of 2 reads the next two longs as ids.
      val ids = ArrayList<Long>(size).apply {
        repeat(size) {
          add(parcel.readLong())
        }
      }

      val menuId = parcel.readInt()
      val reactionsOwnerId = parcel.readLong()
      val reactionsEnabled = parcel.readInt() != 0
      val selectedReaction = parcel.readString()
      // screenName is non-null, so a null string at this position throws here.
      val screenName = parcel.readString()!!
      return ReactionMenuPickerArguments(target, ids, menuId, reactionsOwnerId,
        reactionsEnabled, selectedReaction, screenName)
    }

    override fun newArray(size: Int): Array<ReactionMenuPickerArguments?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ReactionMenuPickerArguments> = ArgumentsCreator()
  }

}
