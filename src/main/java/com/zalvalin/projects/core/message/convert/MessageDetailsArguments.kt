/*
 * Screen arguments for one message, carried in a Parcel. The order of the three longs in
 * writeToParcel must match the order CREATOR reads them.
 */
package com.zalvalin.projects.core.message.convert

import android.os.Parcel
import android.os.Parcelable

data class MessageDetailsArguments(val messageId: Long, val projectId: Long, val replyId: Long = -2L): Parcelable
{
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, i: Int)
	{
		parcel.writeLong(messageId)
		parcel.writeLong(projectId)
		parcel.writeLong(replyId)
	}

	companion object
	{
		@JvmField val CREATOR = object: Parcelable.Creator<MessageDetailsArguments>
		{
			// Reads messageId, projectId, replyId in the same order writeToParcel writes them,
			// because the fields are positional.
			override fun createFromParcel(parcel: Parcel) = MessageDetailsArguments(parcel.readLong(), parcel.readLong(), parcel.readLong())

			override fun newArray(size: Int) = arrayOfNulls<MessageDetailsArguments>(size)
		}
	}
}
