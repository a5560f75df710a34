/*
 * Wraps a millisecond timestamp as a Parcelable DateMillisSource. The single long is written to
 * the Parcel and read back in the same position, so CREATOR rebuilds an equal value.
 */
package com.zalvalin.projects.core.common.datepicker

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

open class DateMillis(
        private val millis: Long
)
    : DateMillisSource, Parcelable
{
    // A null Date is stored as -1.
    constructor(
            date: Date?
    )
            : this(date?.time ?: -1)


    override fun getMillis(): Long = millis

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(millis)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateMillis> {
            override fun createFromParcel(source: Parcel) = DateMillis(source.readLong())
            override fun newArray(size: Int) = arrayOfNulls<DateMillis>(size)
        }
    }
}
