/*
 * Describes a changed board card. It hands the card id, the BoardCard class, the project id and
 * the modification text to ProjectEntityEvent, and it adds the card's column id. Instances pass
 * through an Android Parcel: writeToParcel writes them and CREATOR rebuilds them, using the same
 * field order.
 */
package board.card.event

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.board.card.BoardCard
import data.access.event.ProjectEntityEvent

class BoardCardUpdatedEvent(
	override val entityId: Long,
	override val projectId: Long,
	val columnId: Long,
	override val lastModifiedAt: String?
) : ProjectEntityEvent<BoardCard>(
	entityId,
	BoardCard::class.java,
	projectId,
	lastModifiedAt
) {

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is BoardCardUpdatedEvent) return false

			if (entityId != other.entityId) return false
			if (projectId != other.projectId) return false
			if (columnId != other.columnId) return false
			// Two events whose lastModifiedAt is null are equal, and a null value adds 0 to the
			// hash.
			if (lastModifiedAt != other.lastModifiedAt) return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = entityId.hashCode()
		result = 31 * result + projectId.hashCode()
		result = 31 * result + columnId.hashCode()
		result = 31 * result + (lastModifiedAt?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return ""
			.plus("BoardCardUpdatedEvent")
			.plus("(")
			.plus("entityId=").plus(entityId)
			.plus(", projectId=").plus(projectId)
			.plus(", columnId=").plus(columnId)
			.plus(", lastModifiedAt=").plus(lastModifiedAt)
			.plus(")")
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		// The order is three longs and then a string. createFromParcel reads in exactly this
		// order, so changing only one side misreads every later field.
		dest.writeLong(entityId)
		dest.writeLong(projectId)
		dest.writeLong(columnId)
		dest.writeString(lastModifiedAt)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BoardCardUpdatedEvent> = BoardCardUpdatedEventCreator()
	}

	private class BoardCardUpdatedEventCreator : Parcelable.Creator<BoardCardUpdatedEvent> {
		override fun createFromParcel(source: Parcel): BoardCardUpdatedEvent = BoardCardUpdatedEvent(
			entityId = source.readLong(),
			projectId = source.readLong(),
			columnId = source.readLong(),
			lastModifiedAt = source.readString()
		)

		override fun newArray(size: Int): Array<BoardCardUpdatedEvent?> = arrayOfNulls(size)
	}
}
