/*
 * Holds the picker's initial state: title, selected person ids, project id and message id, where
 * -1 marks an id as absent. It passes the message id and "message" up to PickerState and flattens
 * all four values into a Parcel, which PeoplePickerArgsCreator reads back in the same order.
 */
package com.zalvalin.projects.core.message.creator.picker.people

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.PickerState

class PeoplePickerArgs(
		title: String,
		selectedIds: List<Long> = emptyList(),
		private val projectId: Long = -1L,
		private val messageId: Long = -1L) : PickerState(messageId, "message", title, selectedIds)
{

	override val parentKey: String
		get() = this.title

	override val groupId: Long
		get() = this.messageId

	fun getProjectId(): Long
	{
		return this.projectId
	}

	//-----------------------------------------------------------------------------------------------------
	//------------------------------------------[Parcelable]-----------------------------------------------
	//-----------------------------------------------------------------------------------------------------
	override fun writeToParcel(dest: Parcel, flags: Int)
	{
		//Super Class State
		dest.writeString(title)
		// The count goes before the ids so the reader knows how many longs follow, e.g. ids [4, 9]
		// are written as 2, 4, 9.
		dest.writeInt(selectedIds.size)
		for (id in selectedIds)
		{
			dest.writeLong(id)
		}

		// Project & Message (root) Parent
		dest.writeLong(projectId)
		// Must stay after projectId, matching the read order in createFromParcel; both are longs,
		// so a swap would exchange the two ids without any error.
		dest.writeLong(messageId)
	}

	class PeoplePickerArgsCreator : Parcelable.Creator<PeoplePickerArgs>
	{
		override fun createFromParcel(source: Parcel): PeoplePickerArgs
		{
			//Super Class Args
			val title: String = source.readString()!!

			val sizeOfIds = source.readInt()

			val selectedIds = ArrayList<Long>(sizeOfIds)
			// Counts down from the stored size, so a size of 0 reads no ids and the next long read
			// is the project id.
			var idx = sizeOfIds
			while (idx > 0)
			{
				selectedIds.add(source.readLong())
				idx--
			}

			val projectId = source.readLong()
			val messageId = source.readLong()

			return PeoplePickerArgs(title, selectedIds, projectId, messageId)
		}

		override fun newArray(size: Int): Array<PeoplePickerArgs?>
		{
			return kotlin.arrayOfNulls(size)
		}
	}

	companion object
	{
		// @JvmField exposes CREATOR as a static field, which is where Android looks for a
		// Parcelable's creator.
		@JvmField
		val CREATOR: Parcelable.Creator<PeoplePickerArgs> = PeoplePickerArgsCreator()
	}
}
