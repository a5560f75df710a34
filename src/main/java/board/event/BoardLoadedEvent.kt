/*
 * Carries a project id and an ordered list of column ids, compares and hashes them by value, and
 * writes and rebuilds them through an Android Parcel.
 */
package board.event

import android.os.Parcel
import android.os.Parcelable

class BoardLoadedEvent(
	val projectId: Long,
	val columnIds: List<Long>
): Parcelable {

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is BoardLoadedEvent) return false

			if (projectId != other.projectId) return false
			// List equality compares element by element, so the same ids in a different order make
			// a different event.
			if (columnIds != other.columnIds) return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = projectId.hashCode()
		result = 31 * result + columnIds.hashCode()
		return result
	}

	override fun toString(): String = ""
		.plus("BoardLoadedEvent")
		.plus("(")
		.plus("projectId=").plus(projectId)
		.plus(", columnIds=").plus(columnIds)
		.plus(")")

	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		dest.writeLong(projectId)
		// The count comes before the ids so the reader knows how many longs follow. For example,
		// project 7 with ids [3, 4] writes 7, 2, 3, 4, and an empty list writes just 7, 0.
		dest.writeInt(columnIds.size)
		columnIds.forEach { dest.writeLong(it) }
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BoardLoadedEvent> = BoardLoadedEventCreator()
	}

	private class BoardLoadedEventCreator : Parcelable.Creator<BoardLoadedEvent> {
		override fun createFromParcel(source: Parcel): BoardLoadedEvent = BoardLoadedEvent(
			projectId = source.readLong(),
			columnIds = source.readInt().let { count ->
				ArrayList<Long>(count).apply {
					for (i in 0 until count) {
						add(source.readLong())
					}
				}
			}
		)

		override fun newArray(size: Int): Array<BoardLoadedEvent?> = arrayOfNulls(size)
	}
}
