/*
 * Carries only a project id, compares and hashes by that id, and writes and reads that one long
 * through an Android Parcel.
 */
package board.event

import android.os.Parcel
import android.os.Parcelable

class BoardUpdatedEvent(val projectId: Long) : Parcelable {

	/**
	 * Zero means the written content holds no special objects such as file descriptors.
	 */
	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is BoardUpdatedEvent) return false

			if (projectId != other.projectId) return false
		}

		return true
	}

	/**
	 * Equal project ids give equal hashes, since equals compares nothing else.
	 */
	override fun hashCode(): Int = projectId.hashCode()

	override fun toString(): String = ""
		.plus("BoardUpdatedEvent")
		.plus("(")
		.plus("projectId=").plus(projectId)
		.plus(")")

	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		dest.writeLong(projectId)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BoardUpdatedEvent> = BoardUpdatedEventCreator()
	}

	private class BoardUpdatedEventCreator : Parcelable.Creator<BoardUpdatedEvent> {
		override fun createFromParcel(source: Parcel): BoardUpdatedEvent = BoardUpdatedEvent(
			projectId = source.readLong()
		)

		override fun newArray(size: Int): Array<BoardUpdatedEvent?> = arrayOfNulls(size)
	}
}
