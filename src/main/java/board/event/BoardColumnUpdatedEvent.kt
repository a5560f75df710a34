/*
 * Describes a changed board column. It hands the column id, the BoardColumn class, the project id
 * and the modification text to ProjectEntityEvent, and it adds no fields of its own. It compares,
 * hashes and prints those three values and round-trips them through an Android Parcel with
 * writeToParcel and CREATOR.
 */
package board.event

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import data.access.event.ProjectEntityEvent

class BoardColumnUpdatedEvent(
	override val entityId: Long,
	override val projectId: Long,
	override val lastModifiedAt: String?
) : ProjectEntityEvent<BoardColumn>(
	entityId,
	BoardColumn::class.java,
	projectId,
	lastModifiedAt
) {

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is BoardColumnUpdatedEvent) return false

			if (entityId != other.entityId) return false
			if (projectId != other.projectId) return false
			if (lastModifiedAt != other.lastModifiedAt) return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = entityId.hashCode()
		result = 31 * result + projectId.hashCode()
		result = 31 * result + (lastModifiedAt?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return ""
			.plus("BoardColumnUpdatedEvent")
			.plus("(")
			.plus("entityId=").plus(entityId)
			.plus(", projectId=").plus(projectId)
			.plus(", lastModifiedAt=").plus(lastModifiedAt)
			.plus(")")
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		// Two longs and then a nullable string are written, matching the read order in
		// createFromParcel, so both sides must change together.
		dest.writeLong(entityId)
		dest.writeLong(projectId)
		dest.writeString(lastModifiedAt)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BoardColumnUpdatedEvent> = BoardColumnUpdatedEventCreator()
	}

	private class BoardColumnUpdatedEventCreator : Parcelable.Creator<BoardColumnUpdatedEvent> {
		/**
		 * Kotlin evaluates these arguments in the order written, so the reads follow the write
		 * order: entityId first, then projectId, then lastModifiedAt.
		 */
		override fun createFromParcel(source: Parcel): BoardColumnUpdatedEvent = BoardColumnUpdatedEvent(
			entityId = source.readLong(),
			projectId = source.readLong(),
			lastModifiedAt = source.readString()
		)

		override fun newArray(size: Int): Array<BoardColumnUpdatedEvent?> = arrayOfNulls(size)
	}
}
