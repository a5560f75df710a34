/*
 * Parcelable result sent back once a message is created, carrying the new message id, which is
 * also passed to ResultKey, and the project it belongs to.
 */
package com.zalvalin.projects.core.message.creatorresult

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.resultkey.ResultKey

data class MessageCreatorResult(val newMessageId: Long, val projectId: Long) :
    ResultKey(newMessageId) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageCreatorResult> =
            object : Parcelable.Creator<MessageCreatorResult> {
                // Reads the two longs in the order writeToParcel writes them, message id then
                // project id; any change to one side's order would swap the fields.
                override fun createFromParcel(source: Parcel) =
                    MessageCreatorResult(
                        source.readLong(),
                        source.readLong()
                    )

                override fun newArray(size: Int) = arrayOfNulls<MessageCreatorResult?>(size)
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(newMessageId)
        parcel.writeLong(projectId)
    }
}
